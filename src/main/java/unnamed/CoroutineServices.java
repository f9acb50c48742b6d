/*
 * Each static method builds a one-element list holding a new Android coroutine implementation and
 * returns its iterator, the shape a service lookup yields. Any failure during construction is
 * rethrown as ServiceConfigurationError, the error type service loading itself uses.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

/**
 * Fixed replacements for service lookups of coroutine exception handlers and main dispatcher factories.
 */
public final class CoroutineServices {

    /**
     * Returns a raw Iterator that yields exactly one handler, freshly created on each call.
     */
    public static Iterator exceptionHandlers() {
        try {

            List<CoroutineExceptionHandler> list = Arrays.asList(
                    new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}

            );
            return list.iterator();

        } catch (Throwable th) {
            // Keeps the cause attached; the message is null if the cause had none.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static Iterator dispatcherFactories() {
        try {
            List<MainDispatcherFactory> list =
                    Arrays.asList(
                            new MainDispatcherFactory[]{new kotlinx.coroutines.android.AndroidDispatcherFactory()});
            return list.iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

}
