package unnamed;

/**
 * A running process found by the scan: pid, process name, owning package, label and PSS (kB).
 * Equal when the process names are equal, so the scan's set keeps one entry per process name.
 */
public class RunningProcess {
    private final int pid;
    private final String processName;
    private final String packageName;
    private final CharSequence label;
    private int memory;

    public RunningProcess(int pid, String processName, String packageName, CharSequence label) {
        this.pid = pid;
        this.processName = processName;
        this.packageName = packageName;
        this.label = label;
    }

    public int getPid() {
        return pid;
    }

    public String getProcessName() {
        return processName;
    }

    public String getPackageName() {
        return packageName;
    }

    public CharSequence getLabel() {
        return label;
    }

    public int getMemory() {
        return memory;
    }

    public void setMemory(int memory) {
        this.memory = memory;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RunningProcess)) return false;
        RunningProcess other = (RunningProcess) o;
        return java.util.Objects.equals(processName, other.processName);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(processName);
    }
}
