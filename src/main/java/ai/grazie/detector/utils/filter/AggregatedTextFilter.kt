package ai.grazie.detector.utils.filter

/**
 * Runs the filters in insertion order, each on the output of the one before.
 */
class AggregatedTextFilter(private val filters: LinkedHashSet<TextFilter>) : TextFilter {
  /**
   * An empty set returns the text unchanged.
   */
  override fun filter(text: CharSequence): CharSequence =
    filters.fold(text) { result, filter -> filter.filter(result) }
}
