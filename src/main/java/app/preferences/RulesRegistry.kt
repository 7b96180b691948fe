/*
 * Keeps one process-wide ordered set of rules; addRules parses each JSON entry into a Rule, and
 * rules() hands out the live set itself for callers to read or clear.
 */
package app.preferences

import org.json.JSONObject

/**
 * The metadata rules fetched with the app settings (PreferencesSerializer.refreshRulesFromServer
 * clears them, then AdSlots.addRules adds the new ones through [addRules]).
 */
object RulesRegistry {

    /** One rule: a field [name], the keywords that mark such a field, and the value pattern. */
    data class Rule(val name: String, val keywords: List<String>, val valueRegex: String)

    /**
     * Insertion order is kept, and an equal Rule added again is dropped.
     */
    private val rules: MutableSet<Rule> = LinkedHashSet()

    /** The live set of rules. */
    @JvmStatic
    fun rules(): MutableCollection<Rule> = rules

    /**
     * Adds a rule for each entry `name: {"k": "kw1,kw2", "v": "regex"}` of [json]; an entry that
     * is not an object or has no keywords is skipped.
     */
    @JvmStatic
    fun addRules(json: JSONObject) {
        for (name in json.keys()) {
            val entry = json.optJSONObject(name) ?: continue
            val keywords = entry.optString("k")
            if (keywords.isEmpty()) continue
            // "a,b" becomes ["a", "b"]; spaces are not trimmed, and a missing "v" gives an empty
            // pattern.
            rules.add(Rule(name, keywords.split(","), entry.optString("v")))
        }
    }
}
