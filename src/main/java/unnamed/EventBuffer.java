/*
 * An EventQueueBase of EventEntry items; the constructor passes its arguments straight to the
 * base.
 */
package unnamed;

import java.util.Queue;

public class EventBuffer extends EventQueueBase<EventEntry> {

    public EventBuffer(EventConfig config, Queue<String> files) {
        super(config, files);
    }

}
