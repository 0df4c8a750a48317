/*
 * JSON model for one stack frame, holding class name, method name, file name and a line number.
 * write emits the four keys through JSONUtils in a fixed order. read restores them, and the three
 * strings fall back to null when their key is missing. equals compares all four fields and accepts
 * nulls, and hashCode combines them in the same order, so equal frames always share a hash.
 */
package crash.report;

import com.microsoft.appcenter.ingestion.models.json.JSONUtils;
import com.microsoft.appcenter.ingestion.models.Model;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class StackFrame implements Model {

    private String className;
    private String methodName;
    /**
     * The line number is boxed so it can be null, and equals and hashCode handle that null.
     */
    private Integer lineNumber;
    private String fileName;

    @Override
    public void write(JSONStringer stringer) throws JSONException {
        JSONUtils.write(stringer, "className", getClassName());
        JSONUtils.write(stringer, "methodName", getMethodName());
        JSONUtils.write(stringer, "lineNumber", getLineNumber());
        JSONUtils.write(stringer, "fileName", getFileName());
    }

    @Override
    public void read(JSONObject reader) throws JSONException {
        // With a null fallback, optString returns null for a missing key instead of an empty
        // string.
        setClassName(reader.optString("className", null));
        setMethodName(reader.optString("methodName", null));
        // The line number goes through JSONUtils.readInteger instead of optString because it is
        // numeric.
        setLineNumber(JSONUtils.readInteger(reader, "lineNumber"));
        setFileName(reader.optString("fileName", null));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final StackFrame that = (StackFrame) o;

        if (className != null
                ? !className.equals(that.className)
                : that.className != null) return false;
        if (methodName != null
                ? !methodName.equals(that.methodName)
                : that.methodName != null) return false;
        // Integer.equals compares the values, so two separately boxed equal numbers still match.
        if (lineNumber != null
                ? !lineNumber.equals(that.lineNumber)
                : that.lineNumber != null) return false;
        return fileName != null
                ? fileName.equals(that.fileName)
                : that.fileName == null;
    }

    @Override
    public int hashCode() {
        // Each null field contributes 0. A frame with only className "A" set hashes to 65 * 31 *
        // 31 * 31 = 1936415.
        int result = className != null ? className.hashCode() : 0;
        result = 31 * result + (methodName != null ? methodName.hashCode() : 0);
        result = 31 * result + (lineNumber != null ? lineNumber.hashCode() : 0);
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        return result;
    }

    public String getClassName() {
        return className;
    }

    public String getFileName() {
        return fileName;
    }

    public Integer getLineNumber() {
        return lineNumber;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLineNumber(Integer lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }
}
