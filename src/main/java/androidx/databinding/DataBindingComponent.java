package androidx.databinding;

/**
 * The data-binding compiler generates this interface into the app, with one getter per binding
 * adapter class that has instance methods. The app's layouts use no such adapters, so it is
 * empty.
 */
public interface DataBindingComponent {
}
