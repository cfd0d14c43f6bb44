/*
 * A two-argument function returning R, typed as a Kotlin Function for interop.
 */
package unnamed;

public interface BinaryFunction<P1, P2, R> extends kotlin.Function<R> {
	R invoke(P1 p1, P2 p2);
}
