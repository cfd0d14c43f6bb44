/*
 * Holds fifty-nine independent long counters, each an AtomicLong created at zero in the
 * constructor. The fields fall into three name groups, counterA to counterZ, tallyA to tallyZ and
 * counterA0 to counterG0, and no code here reads, updates or resets them. Getters hand out the
 * AtomicLong instance itself, so callers share it. An increment through one returned reference is
 * seen by every other holder and by later getter calls, and AtomicLong keeps each single update
 * atomic across threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The class has no locking of its own; thread safety comes only from the individual AtomicLong
 * operations, so a check-then-act spanning two counters is not atomic as a whole.
 */
public class LongCounters {
    /**
     * Counter fields are assigned only in the constructor and never reassigned, so a reference
     * obtained from a getter stays the live counter for the object's whole lifetime.
     */
    private AtomicLong counterA;
    private AtomicLong counterB;
    private AtomicLong counterC;
    private AtomicLong counterD;
    private AtomicLong counterE;
    private AtomicLong counterF;
    private AtomicLong counterG;
    private AtomicLong counterH;
    private AtomicLong counterI;
    private AtomicLong counterJ;
    private AtomicLong counterK;
    private AtomicLong counterL;
    private AtomicLong counterM;
    private AtomicLong counterN;
    private AtomicLong counterO;
    private AtomicLong counterP;
    private AtomicLong counterQ;
    private AtomicLong counterR;
    private AtomicLong counterS;
    private AtomicLong counterT;
    private AtomicLong counterU;
    private AtomicLong counterV;
    private AtomicLong counterW;
    private AtomicLong counterX;
    private AtomicLong counterY;
    private AtomicLong counterZ;
    /**
     * tallyA to tallyZ form the one group in which every one of the 26 fields has a getter.
     */
    private AtomicLong tallyA;
    private AtomicLong tallyB;
    private AtomicLong tallyC;
    private AtomicLong tallyD;
    private AtomicLong tallyE;
    private AtomicLong tallyF;
    private AtomicLong tallyG;
    private AtomicLong tallyH;
    private AtomicLong tallyI;
    private AtomicLong tallyJ;
    private AtomicLong tallyK;
    private AtomicLong tallyL;
    private AtomicLong tallyM;
    private AtomicLong tallyN;
    private AtomicLong tallyO;
    private AtomicLong tallyP;
    private AtomicLong tallyQ;
    private AtomicLong tallyR;
    private AtomicLong tallyS;
    private AtomicLong tallyT;
    private AtomicLong tallyU;
    private AtomicLong tallyV;
    private AtomicLong tallyW;
    private AtomicLong tallyX;
    private AtomicLong tallyY;
    private AtomicLong tallyZ;
    /**
     * The seven suffixed counters are separate objects from the unsuffixed ones; counterA0 is a
     * different AtomicLong from counterA, so updating one never changes the other.
     */
    private AtomicLong counterA0;
    private AtomicLong counterB0;
    private AtomicLong counterC0;
    private AtomicLong counterD0;
    private AtomicLong counterE0;
    private AtomicLong counterF0;
    private AtomicLong counterG0;

    /**
     * Each counter starts at 0. Overflow is not checked anywhere: incrementAndGet on
     * Long.MAX_VALUE (9223372036854775807) wraps to Long.MIN_VALUE (-9223372036854775808), as with
     * plain long arithmetic.
     */
    public LongCounters() {
        counterA = new AtomicLong(0);
        counterB = new AtomicLong(0);
        counterC = new AtomicLong(0);
        counterD = new AtomicLong(0);
        counterE = new AtomicLong(0);
        counterF = new AtomicLong(0);
        counterG = new AtomicLong(0);
        counterH = new AtomicLong(0);
        counterI = new AtomicLong(0);
        counterJ = new AtomicLong(0);
        counterK = new AtomicLong(0);
        counterL = new AtomicLong(0);
        counterM = new AtomicLong(0);
        counterN = new AtomicLong(0);
        counterO = new AtomicLong(0);
        counterP = new AtomicLong(0);
        counterQ = new AtomicLong(0);
        counterR = new AtomicLong(0);
        counterS = new AtomicLong(0);
        counterT = new AtomicLong(0);
        counterU = new AtomicLong(0);
        counterV = new AtomicLong(0);
        counterW = new AtomicLong(0);
        counterX = new AtomicLong(0);
        counterY = new AtomicLong(0);
        counterZ = new AtomicLong(0);
        tallyA = new AtomicLong(0);
        tallyB = new AtomicLong(0);
        tallyC = new AtomicLong(0);
        tallyD = new AtomicLong(0);
        tallyE = new AtomicLong(0);
        tallyF = new AtomicLong(0);
        tallyG = new AtomicLong(0);
        tallyH = new AtomicLong(0);
        tallyI = new AtomicLong(0);
        tallyJ = new AtomicLong(0);
        tallyK = new AtomicLong(0);
        tallyL = new AtomicLong(0);
        tallyM = new AtomicLong(0);
        tallyN = new AtomicLong(0);
        tallyO = new AtomicLong(0);
        tallyP = new AtomicLong(0);
        tallyQ = new AtomicLong(0);
        tallyR = new AtomicLong(0);
        tallyS = new AtomicLong(0);
        tallyT = new AtomicLong(0);
        tallyU = new AtomicLong(0);
        tallyV = new AtomicLong(0);
        tallyW = new AtomicLong(0);
        tallyX = new AtomicLong(0);
        tallyY = new AtomicLong(0);
        tallyZ = new AtomicLong(0);
        counterA0 = new AtomicLong(0);
        counterB0 = new AtomicLong(0);
        counterC0 = new AtomicLong(0);
        counterD0 = new AtomicLong(0);
        counterE0 = new AtomicLong(0);
        counterF0 = new AtomicLong(0);
        counterG0 = new AtomicLong(0);
    }

    /**
     * Returns the shared instance, not a snapshot. Read it with get() when a plain long value is
     * needed; for example, getTallyZ().get() gives 0 on a fresh object.
     */
    public AtomicLong getTallyZ() {
        return tallyZ;
    }

    public AtomicLong getTallyW() {
        return tallyW;
    }

    public AtomicLong getTallyX() {
        return tallyX;
    }

    public AtomicLong getTallyY() {
        return tallyY;
    }

    public AtomicLong getTallyU() {
        return tallyU;
    }

    public AtomicLong getTallyV() {
        return tallyV;
    }

    public AtomicLong getTallyP() {
        return tallyP;
    }

    public AtomicLong getTallyQ() {
        return tallyQ;
    }

    public AtomicLong getTallyR() {
        return tallyR;
    }

    public AtomicLong getTallyS() {
        return tallyS;
    }

    public AtomicLong getTallyL() {
        return tallyL;
    }

    public AtomicLong getTallyM() {
        return tallyM;
    }

    public AtomicLong getTallyN() {
        return tallyN;
    }

    public AtomicLong getTallyO() {
        return tallyO;
    }

    public AtomicLong getTallyT() {
        return tallyT;
    }

    public AtomicLong getTallyH() {
        return tallyH;
    }

    public AtomicLong getTallyI() {
        return tallyI;
    }

    public AtomicLong getTallyJ() {
        return tallyJ;
    }

    public AtomicLong getTallyK() {
        return tallyK;
    }

    public AtomicLong getTallyD() {
        return tallyD;
    }

    public AtomicLong getTallyE() {
        return tallyE;
    }

    public AtomicLong getTallyF() {
        return tallyF;
    }

    public AtomicLong getTallyG() {
        return tallyG;
    }

    public AtomicLong getTallyB() {
        return tallyB;
    }

    public AtomicLong getTallyC() {
        return tallyC;
    }

    public AtomicLong getTallyA() {
        return tallyA;
    }

    /**
     * Counter getters cover counterS to counterZ, counterE, counterF, counterG and counterN, plus
     * all seven A0 to G0 counters. Like the tally getters, they return the live AtomicLong.
     */
    public AtomicLong getCounterZ() {
        return counterZ;
    }

    public AtomicLong getCounterY() {
        return counterY;
    }

    public AtomicLong getCounterX() {
        return counterX;
    }

    public AtomicLong getCounterW() {
        return counterW;
    }

    public AtomicLong getCounterV() {
        return counterV;
    }

    public AtomicLong getCounterU() {
        return counterU;
    }

    public AtomicLong getCounterT() {
        return counterT;
    }

    public AtomicLong getCounterS() {
        return counterS;
    }

    public AtomicLong getCounterE() {
        return counterE;
    }

    public AtomicLong getCounterF() {
        return counterF;
    }

    public AtomicLong getCounterG() {
        return counterG;
    }

    /**
     * counterG0 and counterG are distinct counters returned by adjacent getters; choosing the
     * wrong one compiles and silently reads a different value.
     */
    public AtomicLong getCounterG0() {
        return counterG0;
    }

    public AtomicLong getCounterN() {
        return counterN;
    }

    /**
     * Getters are independent of each other; calling them in any order or repeatedly returns the
     * same instances.
     */
    public AtomicLong getCounterF0() {
        return counterF0;
    }

    public AtomicLong getCounterE0() {
        return counterE0;
    }

    public AtomicLong getCounterC0() {
        return counterC0;
    }

    public AtomicLong getCounterD0() {
        return counterD0;
    }

    public AtomicLong getCounterB0() {
        return counterB0;
    }

    public AtomicLong getCounterA0() {
        return counterA0;
    }
}
