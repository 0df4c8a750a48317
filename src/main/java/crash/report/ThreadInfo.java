/*
 * JSON model for one thread snapshot: a numeric id, an optional name and a list of StackFrame
 * entries. write emits id, name and the frames array. read builds the frames through
 * StackFrameFactory, and equals and hashCode cover all three fields.
 */
package crash.report;

import java.util.List;

import app.pool.StackFrameFactory;
import com.microsoft.appcenter.ingestion.models.json.JSONUtils;
import com.microsoft.appcenter.ingestion.models.Model;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class ThreadInfo implements Model {

    /**
     * The id is a primitive, so it defaults to 0 and is compared with != in equals.
     */
    private long id;
    private String name;
    private List<StackFrame> frames;

    @Override
    public void write(JSONStringer stringer) throws JSONException {
        JSONUtils.write(stringer, "id", getId());
        JSONUtils.write(stringer, "name", getName());
        JSONUtils.writeArray(stringer, "frames", getFrames());
    }

    @Override
    public void read(JSONObject reader) throws JSONException {
        // getLong throws JSONException when id is absent, so a thread without an id cannot be
        // read, while a missing name becomes null.
        setId(reader.getLong("id"));
        setName(reader.optString("name", null));
        setFrames(JSONUtils.<StackFrame>
                readArray(reader, "frames", StackFrameFactory.getInstance()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ThreadInfo that = (ThreadInfo) o;

        if (id != that.id) return false;
        if (name != null
                ? !name.equals(that.name)
                : that.name != null) return false;
        return frames != null
                ? frames.equals(that.frames)
                : that.frames == null;
    }

    @Override
    public int hashCode() {
        // The 64-bit id is folded to an int by xoring its high and low halves. Id 1 gives 1, and
        // id 4294967296 (2^32) also gives 1.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        // A null frame list adds 0, which matches equals treating two null lists as equal.
        result = 31 * result + (frames != null ? frames.hashCode() : 0);
        return result;
    }

    public List<StackFrame> getFrames() {
        return frames;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setFrames(List<StackFrame> frames) {
        this.frames = frames;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
