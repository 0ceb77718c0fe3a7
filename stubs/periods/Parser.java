/*
 * Stand-in for joda-time internal PeriodFormatterBuilder parts (private in the served joda-time, copied inline by app.util.AppHelpers.buildPeriodFormatter, which nothing calls); no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package periods;

public interface Parser {
}
