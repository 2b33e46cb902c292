package ai.grazie.spell

/**
 * Top-level compile-time Double constant, so every use site inlines its value.
 */
const val RULE_WEIGHT = 1.5
