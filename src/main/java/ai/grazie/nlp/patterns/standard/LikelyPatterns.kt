/*
 * Regexes for text that is not prose: web addresses, email addresses, dotted names such as
 * java.util.List, and formulas such as =SUM(A1:B2).
 */
package ai.grazie.nlp.patterns.standard

import ai.grazie.nlp.patterns.RegexPattern

public object LikelyPatterns {
    public val IsURL: RegexPattern = RegexPattern(Regex("""\b(?:(?:https?|ftp)://|www\.)\S+"""))
    public val IsEmail: RegexPattern = RegexPattern(Regex("""[\w.+-]+@[\w-]+(?:\.[\w-]+)+"""))
    public val ChainedName: RegexPattern = RegexPattern(Regex("""\b\p{L}[\p{L}\p{N}_]*(?:\.\p{L}[\p{L}\p{N}_]*)+\b"""))
    public val IsExcelFormula: RegexPattern = RegexPattern(Regex("""=\s*\p{L}[\p{L}\p{N}.]*\([^()]*\)"""))
}
