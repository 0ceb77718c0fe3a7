package app.notification;

import androidx.fragment.app.Fragment;

/**
 * Promotion of another app; ClickActionListener kind 13 opens its store page from here.
 */
public class PromoFragment extends Fragment {
}
