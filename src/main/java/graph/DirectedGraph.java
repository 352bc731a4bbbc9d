/*
 * Stores a directed graph as a map from each node to its list of outgoing targets, recycling edge
 * lists through a small pool, and orders nodes with a depth-first topological sort. Nodes must be
 * added before any edge that uses them. The sort fills and returns one shared list, so callers get
 * the same object each time, and its contents change on the next sort.
 */
package graph;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class DirectedGraph<T> {
    public final Pools.Pool<ArrayList<T>> listPool = new Pools.SimplePool<>(10);
    /**
     * A node without edges maps to null, not to an empty list.
     */
    public final SimpleArrayMap<T, ArrayList<T>> adjacency = new SimpleArrayMap<>();
    public final ArrayList<T> sortedResult = new ArrayList<>();
    public final HashSet<T> visited = new HashSet<>();

    public void addEdge(T source, T target) {
        // Both ends must already be nodes, or an IllegalArgumentException is thrown; duplicate
        // edges are kept.
        if (!adjacency.containsKey(source) || !adjacency.containsKey(target)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before being added as an edge");
        }
        ArrayList<T> edges = adjacency.get(source);
        if (edges == null) {
            edges = obtainList();
            adjacency.put(source, edges);
        }
        edges.add(target);
    }

    public void addNode(T node) {
        if (!adjacency.containsKey(node)) {
            adjacency.put(node, null);
        }
    }

    /**
     * Edge lists are cleared and returned to the pool before the map is emptied, so later addEdge
     * calls can reuse them; the pool keeps at most 10.
     */
    public void clear() {
        int size = adjacency.size();
        for (int i = 0; i < size; i++) {
            ArrayList<T> edgeList = adjacency.valueAt(i);
            if (edgeList != null) {
                clearAndRecycle(edgeList);
            }
        }
        adjacency.clear();
    }

    public boolean containsNode(T node) {
        return adjacency.containsKey(node);
    }

    // Depth-first visit: a node is added after all nodes it points to; a node met again while
    // still being visited means a cycle.
    public final void visit(T node, ArrayList<T> resultList, HashSet<T> temp) {
        // Nodes already placed are skipped; temp holds the nodes on the current recursion path.
        if (resultList.contains(node)) {
            return;
        }
        if (temp.contains(node)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        temp.add(node);
        ArrayList<T> edges = adjacency.get(node);
        if (edges != null) {
            int size = edges.size();
            for (int i = 0; i < size; i++) {
                visit(edges.get(i), resultList, temp);
            }
        }
        temp.remove(node);
        // The node is added after its targets, so for an edge from a to b, b comes before a.
        resultList.add(node);
    }

    // Takes a list from the pool, or a new one if the pool is empty.
    public final ArrayList<T> obtainList() {
        ArrayList<T> list = listPool.acquire();
        return list != null ? list : new ArrayList<>();
    }

    /**
     * Returns the live edge list, or null when the node has no edges or is not in the graph.
     */
    public List getAdjacent(T node) {
        return adjacency.get(node);
    }

    /**
     * Returns null rather than an empty list when no node points to target.
     */
    public List<T> getPredecessors(T target) {
        int size = adjacency.size();
        ArrayList<T> sources = null;
        for (int i = 0; i < size; i++) {
            ArrayList<T> edges = adjacency.valueAt(i);
            if (edges != null && edges.contains(target)) {
                if (sources == null) {
                    sources = new ArrayList<>();
                }
                sources.add(adjacency.keyAt(i));
            }
        }
        return sources;
    }

    /**
     * Starts a visit from each node in map order; a cycle throws a RuntimeException and leaves the
     * result partly filled.
     */
    public ArrayList<T> topologicalSort() {
        sortedResult.clear();
        visited.clear();
        int size = adjacency.size();
        for (int i = 0; i < size; i++) {
            T node = adjacency.keyAt(i);
            visit(node, sortedResult, visited);
        }
        return sortedResult;
    }

    public boolean hasIncoming(T node) {
        int size = adjacency.size();
        for (int i = 0; i < size; i++) {
            ArrayList<T> edges = adjacency.valueAt(i);
            if (edges != null && edges.contains(node)) {
                return true;
            }
        }
        return false;
    }

    public final void clearAndRecycle(ArrayList<T> edges) {
        edges.clear();
        listPool.release(edges);
    }
}
