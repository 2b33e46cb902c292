package ai.grazie.utils.multiplatform

/**
 * Marks a class exported to JavaScript; on the JVM it has no effect.
 */
public annotation class SafeJsExport
