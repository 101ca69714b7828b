package com.daimajia.swipe.implments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for AndroidSwipeLayout (com.daimajia.swipe:library, not served here): tracks which rows of a recycler
 * adapter are open; in Single mode opening one row closes the others.
 */
public class SwipeItemRecyclerMangerImpl implements SwipeItemMangerInterface {

    private final RecyclerView.Adapter<?> adapter;
    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<Integer> openPositions = new LinkedHashSet<>();
    private final Set<SwipeLayout> shownLayouts = new HashSet<>();

    public SwipeItemRecyclerMangerImpl(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void bindView(View view, int position) {
        int id = ((SwipeAdapterInterface) adapter).getSwipeLayoutResourceId(position);
        SwipeLayout layout = view.findViewById(id);
        if (layout == null) {
            return;
        }
        layout.setTag(id, position);
        if (!shownLayouts.contains(layout)) {
            layout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout l) {
                    if (mode == Attributes.Mode.Single) {
                        closeAllExcept(l);
                    }
                }

                @Override
                public void onOpen(SwipeLayout l) {
                    Object p = l.getTag(id);
                    if (p instanceof Integer) {
                        if (mode == Attributes.Mode.Single) {
                            openPositions.clear();
                        }
                        openPositions.add((Integer) p);
                    }
                }

                @Override
                public void onClose(SwipeLayout l) {
                    openPositions.remove(l.getTag(id));
                }
            });
            shownLayouts.add(layout);
        }
        if (isOpen(position)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    @Override
    public void openItem(int position) {
        if (mode == Attributes.Mode.Single) {
            openPositions.clear();
        }
        openPositions.add(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void closeItem(int position) {
        openPositions.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout shown : shownLayouts) {
            if (shown != layout) {
                shown.close();
            }
        }
    }

    @Override
    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout shown : shownLayouts) {
            shown.close();
        }
    }

    @Override
    public List<Integer> getOpenItems() {
        return new ArrayList<>(openPositions);
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> open = new ArrayList<>();
        for (SwipeLayout shown : shownLayouts) {
            if (shown.getOpenStatus() == SwipeLayout.Status.Open) {
                open.add(shown);
            }
        }
        return open;
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return openPositions.contains(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return mode;
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
        shownLayouts.clear();
    }
}
