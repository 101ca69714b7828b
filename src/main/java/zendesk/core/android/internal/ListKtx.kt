/*
 * Builds new lists in which every element matching the predicate is swapped for the given entry.
 */
package zendesk.core.android.internal

@InternalZendeskApi
public fun <T> List<T>.replace(entry: T, predicate: (T) -> Boolean): List<T> = map {
    if (predicate(it)) entry else it
}

@InternalZendeskApi
public fun <T> List<T>.replaceOrAppend(entry: T, predicate: (T) -> Boolean): List<T> =
    if (any { predicate(it) }) {
        replace(entry, predicate)
    } else {
        this + entry
    }
