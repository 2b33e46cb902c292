package ai.grazie.nlp.patterns

/**
 * The wrapping group keeps an alternation in the pattern inside both lookarounds.
 */
public class RegexPattern(public val regex: Regex) {
    /**
     * Returns a pattern that matches only where no letter or digit stands right before or after the match.
     */
    public fun withWordBoundariesAround(): RegexPattern =
        RegexPattern(Regex("""(?<![\p{L}\p{N}])(?:${regex.pattern})(?![\p{L}\p{N}])""", regex.options))
}
