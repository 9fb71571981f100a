/*
 * Maps preprint server keys to display names and builds prefixed identifiers, where arXiv
 * identifiers stay bare.
 */
package unnamed;

import java.util.Set;

public abstract class ArxivServers {
    /**
     * Server keys listed here as not belonging to arXiv. All of them also have display names
     * below.
     */
    public static final Set<String> nonArxivServers = kotlin.collections.SetsKt.setOf(new String[]{"psyarxiv", "socarxiv", "edarxiv", "lawarchive"});

    public static String displayName(String server) {
        // Keys are matched exactly, so an unknown or differently cased key falls back to "arXiv".
        // A null key throws NullPointerException.
        switch(server) {
            case "biorxiv": return "bioRxiv";
            case "medrxiv": return "medRxiv";
            case "chemrxiv": return "ChemRxiv";
            case "psyarxiv": return "PsyArXiv";
            case "socarxiv": return "SocArXiv";
            case "edarxiv": return "EdArXiv";
            case "lawarchive": return "Law Archive";
            default: return "arXiv";
        }
    }

    public static String prefixedName(String prefix, String bareId) {
        // For example, ("biorxiv", "123") gives "biorxiv:123", while ("arxiv", "123") gives "123".
        if (prefix.equals("arxiv")) return bareId;
        return prefix + ":" + bareId;
    }

}
