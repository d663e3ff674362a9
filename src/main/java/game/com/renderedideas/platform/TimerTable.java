package game.com.renderedideas.platform;

import java.util.Hashtable;

/**
 * The game's sound effects by id. table and entries are two names for the table itself.
 */
public class TimerTable extends Hashtable {

    /**
     * Both fields point to this table, so a put through either one shows through the other and
     * through the table itself.
     */
    public Hashtable table = this;
    public Hashtable entries = this;
}
