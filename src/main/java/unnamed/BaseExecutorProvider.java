package unnamed;

import androidx.annotation.NonNull;

/** Provides the executor background work runs on. */
public abstract class BaseExecutorProvider {
    @NonNull
    public abstract TaskExecutor getExecutor();
}
