package logging

import eu.davidea.flexibleadapter.FlexibleAdapter

/** Log tag of the list adapter: setting it calls FlexibleAdapter.useTag. */
object LogConfig {
    var tag: String = "FlexibleAdapter"
        set(value) {
            field = value
            FlexibleAdapter.useTag(value)
        }
}
