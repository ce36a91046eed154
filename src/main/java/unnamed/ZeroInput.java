package unnamed;

/** The input of {@link ZeroUtils#zeroValue}, which ignores it. */
public interface ZeroInput {
}
