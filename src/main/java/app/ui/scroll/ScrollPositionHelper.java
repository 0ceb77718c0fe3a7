/*
 * Reads scroll state from a RecyclerView for the layout manager it uses: linear, grid or staggered
 * grid. Every query resolves the manager again, so a manager set on the view after construction is
 * used. Staggered grids report one position per span, so the first-visible queries take the
 * smallest span value and the last-visible query takes the largest. Other managers are cast to
 * LinearLayoutManager and asked directly.
 */
package app.ui.scroll;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class ScrollPositionHelper implements ScrollPositionProvider
{
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    public ScrollPositionHelper(RecyclerView recyclerView)
    {
        // A null recyclerView throws NullPointerException here. The manager read now serves only
        // as the fallback in resolveLayoutManager.
        this.layoutManager = recyclerView.getLayoutManager();
        this.recyclerView = recyclerView;
    }

    @Override
    public int getOrientation()
    {
        RecyclerView.LayoutManager lm = resolveLayoutManager();

        // GridLayoutManager extends LinearLayoutManager, so grids take this branch; a null or
        // custom manager falls through to VERTICAL.
        if (lm instanceof LinearLayoutManager)
            return ((LinearLayoutManager) lm).getOrientation();

        if (lm instanceof StaggeredGridLayoutManager)
            return ((StaggeredGridLayoutManager) lm).getOrientation();

        return RecyclerView.VERTICAL;
    }

    public int getSpanCount()
    {
        RecyclerView.LayoutManager lm = resolveLayoutManager();
        if (lm instanceof GridLayoutManager)
            return ((GridLayoutManager) lm).getSpanCount();

        if (lm instanceof StaggeredGridLayoutManager)
            return ((StaggeredGridLayoutManager) lm).getSpanCount();

        // Plain linear, null and custom managers count as one span.
        return 1;
    }

    @Override
    public int getFirstVisiblePosition()
    {
        RecyclerView.LayoutManager lm = resolveLayoutManager();
        if (lm instanceof StaggeredGridLayoutManager)
        {
            int[] buffer = ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null);
            // Takes the minimum over spans, e.g. [4, 2, 5] gives 2; a span reporting
            // RecyclerView.NO_POSITION wins, as [-1, 3] gives -1.
            int minPosition = buffer[0];
            int spanCount = getSpanCount();
            for (int i = 1; i < spanCount; i++)
            {
                int value = buffer[i];
                if (value < minPosition)
                    minPosition = value;
            }

            return minPosition;
        }

        // A manager that is neither staggered nor linear makes this cast throw ClassCastException.
        LinearLayoutManager llm = (LinearLayoutManager)lm;
        return llm.findFirstVisibleItemPosition();
    }

    @Override
    public int getFirstCompletelyVisiblePosition()
    {
        RecyclerView.LayoutManager lm = resolveLayoutManager();
        if (lm instanceof StaggeredGridLayoutManager)
        {
            int[] buffer = ((StaggeredGridLayoutManager) lm).findFirstCompletelyVisibleItemPositions(null);
            int minPosition = buffer[0];
            int spanCount = getSpanCount();
            for (int i = 1; i < spanCount; i++)
            {
                int value = buffer[i];
                if (value < minPosition)
                    minPosition = value;
            }

            return minPosition;
        }
        else
            return ((LinearLayoutManager) lm).findFirstCompletelyVisibleItemPosition();
    }

    @Override
    public int getLastCompletelyVisiblePosition()
    {
        RecyclerView.LayoutManager lm = resolveLayoutManager();
        if (lm instanceof StaggeredGridLayoutManager)
        {
            int[] buffer = ((StaggeredGridLayoutManager) lm).findLastCompletelyVisibleItemPositions(null);
            // Takes the maximum over spans, e.g. [7, 9, 8] gives 9.
            int maxPosition = buffer[0];
            int spanCount = getSpanCount();
            for (int i = 1; i < spanCount; i++)
            {
                int value = buffer[i];
                if (value > maxPosition)
                    maxPosition = value;
            }

            return maxPosition;
        }
        else
            return ((LinearLayoutManager) lm).findLastCompletelyVisibleItemPosition();
    }

    // Prefers the view's current layout manager, else the one seen at construction.
    public RecyclerView.LayoutManager resolveLayoutManager()
    {
        RecyclerView rv = recyclerView;
        // The constructor always stores a view, so the saved manager is used only if recyclerView
        // is later set to null; a view without a manager yields null.
        return rv != null ? rv.getLayoutManager() : layoutManager;
    }
}
