/*
 * Mutable EventEntry that carries its event either as a ready JSONObject or as an EventSource that
 * is turned into one on the first getEvent call. toJson and fromJson convert localId, event,
 * genTime, priority and type to and from a JSON string. State, uploadTime and eventTime are not
 * included, so they are lost on a round trip.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRecord implements EventEntry {
    private String localId;
    private byte type, priority, state;
    private String genTime;
    private long uploadTime, eventTime;
    protected JSONObject event;
    private EventSource source;

    public EventRecord(String localId, JSONObject event) {
        this.localId = localId;
        this.event = event;
    }

    public EventRecord(String localId, EventSource r) {
        this.localId = localId;
        this.source = r;
    }

    /**
     * Returns null for text that is not valid JSON. Missing fields become 0 or "", and event stays
     * null. Type and priority are narrowed to byte, so 300 becomes 44.
     */
    public static EventEntry fromJson(String json) {
        try {
            JSONObject jObj = new JSONObject(json);
            int type = jObj.optInt("type");
            int priority = jObj.optInt("priority");
            EventRecord entry = new EventRecord();
            entry.type = (byte) type;
            entry.priority = (byte) priority;
            entry.event = jObj.optJSONObject("event");
            entry.localId = jObj.optString("localId");
            entry.genTime = jObj.optString("genTime");
            return entry;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public EventSource getSource() {
        return source;
    }

    @Override
    public byte getState() {
        return state;
    }

    @Override
    public String getLocalId() {
        return localId;
    }

    @Override
    public byte getType() {
        return type;
    }

    @Override
    public byte getPriority() {
        return priority;
    }

    public void setPriority(byte priority) {
        this.priority = priority;
    }

    /**
     * Synchronized so that concurrent callers share one conversion of the source, whose result is
     * cached in event; a null result is tried again on the next call. A source of any other class
     * throws ClassCastException.
     */
    @Override
    public synchronized JSONObject getEvent() {
        if (event == null && source != null) {
            event = ((com.bytedance.sdk.openadsdk.c.a) source).e();
        }
        return event;
    }

    public void setState(byte state) {
        this.state = state;
    }

    @Override
    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    @Override
    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setType(byte type) {
        this.type = type;
    }

    @Override
    public String toJson() {
        // A record without a localId serializes to null. Inside, any exception from put is
        // swallowed, and the partly filled object is still returned.
        if (!TextUtils.isEmpty(localId)) {
            JSONObject jObj = new JSONObject();
            try {
                jObj.put("localId", localId);
                jObj.put("event", getEvent());
                jObj.put("genTime", genTime);
                jObj.put("priority", priority);
                jObj.put("type", type);
            } catch (Throwable t) {
            }
            return jObj.toString();
        }
        return null;
    }

    /**
     * Used only by fromJson, which fills the fields directly.
     */
    private EventRecord() {
    }
}
