/*
 * Gives App Center's ModelFactory interface one shared instance that creates empty ThreadInfo
 * models and pre-sized lists for them.
 */
package app.pool;

import crash.report.ThreadInfo;

import java.util.ArrayList;
import java.util.List;

import com.microsoft.appcenter.ingestion.models.json.ModelFactory;

/**
 * Stateless singleton; each create call returns a new ThreadInfo.
 */
public class ThreadInfoFactory implements ModelFactory<ThreadInfo> {

    private static final ThreadInfoFactory INSTANCE = new ThreadInfoFactory();

    private ThreadInfoFactory() {
        // no op
    }

    public static ThreadInfoFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public List<ThreadInfo> createList(int size) {
        // size sets only the initial capacity and the list starts empty. A negative size makes
        // ArrayList throw IllegalArgumentException.
        return new ArrayList<>(size);
    }

    @Override
    public ThreadInfo create() {
        return new ThreadInfo();
    }
}
