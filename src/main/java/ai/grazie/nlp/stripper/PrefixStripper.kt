package ai.grazie.nlp.stripper

/**
 * The prefix is anchored at the start, and the returned index includes the separators after it.
 */
public object PrefixStripper {
    // A run of issue keys (ABC-123, #42), bracketed tags ([ui]) and conventional-commit types
    // (fix:, feat(parser):, refactor!:), each with the spaces and separators after it.
    private val prefix = Regex("""^(?:(?:\p{Lu}[\p{Lu}\p{N}]*-\d+|#\d+|\[[^\]]*]|\p{Ll}+(?:\([^)]*\))?!?:)[\s:,;|-]*)+""")

    /**
     * Returns the index where the commit message proper begins, 0 when it has no prefix.
     */
    public fun stripPrefix(text: CharSequence): Int = prefix.find(text)?.value?.length ?: 0
}
