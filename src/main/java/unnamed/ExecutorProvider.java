/*
 * Supplies one TaskExecutor, built once per provider from a LinkedQueue, a DiscardPolicy and a
 * DefaultThreadFactory, and returned on every getExecutor call.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class ExecutorProvider extends BaseExecutorProvider {

    private final TaskExecutor executor =
            ExecutorFactory.create(new LinkedQueue(), new DiscardPolicy(), new DefaultThreadFactory());

    @NonNull
    @Override
    public TaskExecutor getExecutor() {
        return executor;
    }
}
