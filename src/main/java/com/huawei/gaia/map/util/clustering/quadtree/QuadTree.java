package com.huawei.gaia.map.util.clustering.quadtree;

import com.huawei.gaia.map.util.clustering.geometry.Bounds;
import com.huawei.gaia.map.util.clustering.geometry.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Point quad tree that stores items by their position. Not thread-safe.
 */
public class QuadTree<T extends QuadTree.Item> {
    private final Bounds bounds;
    private final int depth;
    /**
     * Null until the first insert into this leaf, and null again once it subdivides, so a node
     * holds either items or children, never both.
     */
    private Set<T> items;
    // total 2 * 2 = 4 quadrants
    private List<QuadTree<T>> children = null;

    /**
     * Creates a new quad tree with specified bounds.
     *
     * @param bounds bounds
     */
    public QuadTree(Bounds bounds) {
        this(bounds, 0);
    }

    /**
     * Creates a new quad tree with specified bounds.
     *
     * @param minX min x
     * @param maxX max x
     * @param minY min y
     * @param maxY max y
     */
    public QuadTree(double minX, double maxX, double minY, double maxY) {
        this(new Bounds(minX, maxX, minY, maxY));
    }

    /**
     * Creates a new quad tree with specified bounds and depth.
     *
     * @param minX  min x
     * @param maxX  max x
     * @param minY  min y
     * @param maxY  max y
     * @param depth depth
     */
    public QuadTree(double minX, double maxX, double minY, double maxY, int depth) {
        this(new Bounds(minX, maxX, minY, maxY), depth);
    }

    /**
     * Depth counts splits from the root, which starts at 0; it is what stops subdivision at 40.
     */
    private QuadTree(Bounds bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }

    private void insert(double x, double y, T item) {
        if (children != null) {
            // Child indexes must match the order subdivide adds them. A point exactly on midX or
            // midY goes to the right or lower child, matching the half-open split.
            if (y < bounds.midY) {
                if (x < bounds.midX) {
                    // Top left
                    children.get(0).insert(x, y, item);
                } else {
                    // Top right
                    children.get(1).insert(x, y, item);
                }
            } else {
                if (x < bounds.midX) {
                    // bottom left
                    children.get(2).insert(x, y, item);
                } else {
                    // bottom right
                    children.get(3).insert(x, y, item);
                }
            }
        } else {
            // Created lazily so empty leaves hold no set.
            if (items == null) {
                items = new HashSet<>();
            }
            items.add(item);

            // 超过 50 个，且并符合最大深度 40 的条件的话 subdivide();
            if (items.size() > 50 && depth < 40) {
                subdivide();
            }
        }
    }

    private void subdivide() {
        children = new ArrayList<>(4);
        children.add(new QuadTree<T>(bounds.minX, bounds.midX, bounds.minY, bounds.midY, depth + 1));
        children.add(new QuadTree<T>(bounds.midX, bounds.maxX, bounds.minY, bounds.midY, depth + 1));  //右上角
        children.add(new QuadTree<T>(bounds.minX, bounds.midX, bounds.midY, bounds.maxY, depth + 1));
        children.add(new QuadTree<T>(bounds.midX, bounds.maxX, bounds.midY, bounds.maxY, depth + 1));

        // Children are already set, so each re-insert below routes into a child. Dropping the set
        // keeps this node from holding items too.
        Set<T> oldItems = items;
        items = null;
        // Re-insert the items into the children.
        for (T item : oldItems) {
            insert(item.getPoint().x, item.getPoint().y, item);
        }
    }

    /**
     * Insert an item.
     */
    public void insert(T item) {
        Point point = item.getPoint();
        // An item whose point lies outside the root bounds is silently not stored.
        if (bounds.contains(point.x, point.y)) {
            insert(point.x, point.y, item);
        }
    }

    /**
     * Follows the same path as insert, so the item's point must be unchanged since insertion.
     * Otherwise the wrong leaf is searched and false is returned.
     */
    private boolean remove(double x, double y, T item) {
        if (children != null) {
            if (y < bounds.midY) {
                if (x < bounds.midX) {
                    // Top left
                    return children.get(0).remove(x, y, item);
                } else {
                    // Top right
                    return children.get(1).remove(x, y, item);
                }
            } else {
                if (x < bounds.midX) {
                    // bottom Left
                    return children.get(2).remove(x, y, item);
                } else {
                    // bottom right
                    return children.get(3).remove(x, y, item);
                }
            }
        } else {
            if (items == null) {
                return false;
            }

            // Matching uses T's equals and hashCode, as with the insert into the HashSet.
            return items.remove(item);
        }
    }

    /**
     * Removing a item.
     */
    public boolean remove(T item) {
        Point point = item.getPoint();
        if (bounds.contains(point.x, point.y)) {
            return remove(point.x, point.y, item);
        } else {
            return false;
        }
    }

    /**
     * Clearing the tree.
     */
    public void clear() {
        // Children are dropped whole. This node's own set is emptied and kept for reuse.
        children = null;
        if (items != null) {
            items.clear();
        }
    }

    /**
     * Searching items in a {@link Bounds}
     */
    public Collection<T> search(Bounds searchBounds) {
        final List<T> results = new ArrayList<>();
        search(searchBounds, results);
        return results;
    }

    private void search(Bounds searchBounds, Collection<T> results) {
        if (!bounds.intersects(searchBounds)) {
            return;
        }

        if (children != null) {
            for (QuadTree<T> child : children) {
                child.search(searchBounds, results);
            }
        } else if (items != null) {
            // When this leaf lies fully inside the search box, every item matches and the
            // per-point test is skipped.
            if (searchBounds.containsBounds(bounds)) {
                results.addAll(items);
            } else {
                for (T item : items) {
                    if (searchBounds.contains(item.getPoint())) {
                        results.add(item);
                    }
                }
            }
        }

    }

    /**
     * Collection item extend this interface
     */
    public interface Item {
        Point getPoint();
    }
}
