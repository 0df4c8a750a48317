/*
 * App Center error log of type managedError that adds an optional exception and a list of thread
 * snapshots to the base log fields. write emits the base fields, then the exception object when
 * present, then the threads array. read restores them in the same shape and builds ThreadInfo
 * entries through ThreadInfoFactory. equals and hashCode combine the base log's result with both
 * fields, and both handle nulls.
 */
package crash.report;

import java.util.List;

import app.pool.ThreadInfoFactory;
import com.microsoft.appcenter.crashes.ingestion.models.AbstractErrorLog;
import com.microsoft.appcenter.crashes.ingestion.models.Exception;
import com.microsoft.appcenter.ingestion.models.json.JSONUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class ExceptionReport extends AbstractErrorLog {

    private Exception exception;
    private List<ThreadInfo> threads;

    @Override
    public String getType() {
        return "managedError";
    }

    @Override
    public void write(JSONStringer stringer) throws JSONException {
        super.write(stringer);

        // A null exception writes no "exception" key at all. read then skips it and leaves the
        // field as it was.
        if (getException() != null) {
            stringer.key("exception").object();
            exception.write(stringer);
            stringer.endObject();
        }

        JSONUtils.writeArray(stringer, "threads", getThreads());
    }

    @Override
    public void read(JSONObject reader) throws JSONException {
        super.read(reader);

        if (reader.has("exception")) {
            JSONObject obj = reader.getJSONObject("exception");
            // A fresh Exception is filled from the nested object and only replaces the field when
            // the key exists.
            Exception exception = new Exception();
            exception.read(obj);
            setException(exception);
        }

        // The factory supplies the ThreadInfo instances that readArray fills from each array
        // element.
        setThreads(JSONUtils.<ThreadInfo>
                readArray(reader, "threads", ThreadInfoFactory.getInstance()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base-class fields are compared first, so a difference there returns false before the
        // exception and threads are checked.
        if (!super.equals(o)) return false;

        final ExceptionReport that = (ExceptionReport) o;

        if (exception != null
                ? !exception.equals(that.exception)
                : that.exception != null) return false;
        return threads != null
                ? threads.equals(that.threads)
                : that.threads == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null exception or thread list adds 0, which matches how equals treats two nulls as
        // equal.
        result = 31 * result + (exception != null ? exception.hashCode() : 0);
        result = 31 * result + (threads != null ? threads.hashCode() : 0);
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public List<ThreadInfo> getThreads() {
        return threads;
    }

    public void setThreads(List<ThreadInfo> threads) {
        this.threads = threads;
    }
}
