/*
 * Immutable record of a logged event: its name, wrapped parameters, origin and timestamp.
 */
package app.filter;

public final class EventParcel {
    public final String name;
    public final DownloadItem params;
    public final String origin;
    public final long timestamp;

    public EventParcel(String name, DownloadItem params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // The timestamp is left out of the text form.
        return "origin=" + origin + ",name=" + name + ",params=" + params;
    }
}
