package live.ditto

/**
 * Turns a key into a document path component. The first key of a path is written bare, unless it
 * needs quoting; later keys are appended as `.key`, or `['key']` when the key is not a plain name.
 */
object DocumentPathSanitizer {
    private val plainKey = Regex("[A-Za-z_$][A-Za-z0-9_$]*")

    @JvmStatic
    @JvmOverloads
    fun sanitizeStringKey(key: String, isInitial: Boolean = false): String =
        when {
            // Quoting wins even for the first key. For example, "a b" gives ['a b'], while "name"
            // gives name or .name.
            !plainKey.matches(key) -> "['${key.replace("\\", "\\\\").replace("'", "\\'")}']"
            isInitial -> key
            else -> ".$key"
        }
}
