package app.util;

import java.util.concurrent.ThreadLocalRandom;

/**
 * Hands out item-group ids for rows that belong together (the chunks of one long note).
 */
public final class IdGenerator {
    public static final IdGenerator INSTANCE = new IdGenerator();

    private IdGenerator() {
    }

    /**
     * A random positive int: groups only need to differ from each other.
     */
    public int nextId() {
        return ThreadLocalRandom.current().nextInt(1, Integer.MAX_VALUE);
    }
}
