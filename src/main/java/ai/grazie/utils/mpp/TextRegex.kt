/*
 * Holds a regex for a run of one or more Unicode punctuation characters.
 */
package ai.grazie.utils.mpp

public object TextRegex {
    public val punctuation: Regex = Regex("""\p{P}+""")
}
