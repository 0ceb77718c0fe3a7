/*
 * Stand-in for joda-time internal PeriodFormatterBuilder parts (private in the served joda-time, copied inline by app.util.AppHelpers.buildPeriodFormatter, which nothing calls); no registry serves it.
 * Only the members the app code (H2 files) uses.
 */
package periods;

import app.util.CompositeHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PeriodBuilder {
    public final List<Object> elements = new ArrayList<>();
    public boolean printDisabled;
    public boolean parseDisabled;
    public FieldPart[] fieldParts = new FieldPart[10];

    public void appendPair(Printer printer, Parser parser) {
        elements.add(printer);
        elements.add(parser);
    }

    public void appendField(int field) {
    }

    public void appendSuffix(String text) {
    }

    public static Object[] createComposite(List<Object> parts) {
        return new Object[] {TextPart.empty, TextPart.empty};
    }

    public static CompositeHolder buildFormatter(List<Object> parts, boolean notPrinter, boolean notParser) {
        return new CompositeHolder();
    }

    public static class TextPart implements Printer, Parser {
        public static final TextPart empty = new TextPart();
    }

    public static class SeparatorPart implements Printer, Parser {
        public SeparatorPart(Printer printer, Parser parser) {
        }
    }

    public static class Affix {
        public void finish(Set<Affix> others) {
        }
    }

    public static class FieldPart {
        public Affix prefix;
        public Affix suffix;
    }
}
