package app.core.util;

/**
 * 同app.browse.util.PrefsHelper。
 */
public class PrefsHelper extends app.browse.util.PrefsHelper {
}
