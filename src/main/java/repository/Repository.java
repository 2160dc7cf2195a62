package repository;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the last value loaded from its source. {@link #refresh} loads it again and tells the
 * observers; a load that throws keeps the old value and hands the error to the observers instead.
 */
public class Repository<T> {

    /** Told of each refresh's outcome. */
    public interface Observer<T> {
        void onLoaded(T value);

        void onError(Throwable error);
    }

    private final Callable<T> source;
    private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();
    private volatile T value;

    public Repository(Callable<T> source) {
        this.source = source;
    }

    public T getValue() {
        return value;
    }

    public void addObserver(Observer<T> observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer<T> observer) {
        observers.remove(observer);
    }

    public void refresh() {
        T loaded;
        try {
            loaded = source.call();
        } catch (Throwable error) {
            for (Observer<T> observer : observers) {
                observer.onError(error);
            }
            return;
        }
        value = loaded;
        for (Observer<T> observer : observers) {
            observer.onLoaded(loaded);
        }
    }
}
