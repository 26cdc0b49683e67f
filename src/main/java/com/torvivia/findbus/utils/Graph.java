/*
 * Keeps an adjacency map from each stop id to an insertion-ordered set of its neighbours.
 * addTwoWayVertex fills it in both directions, and the query methods only read it. Because the
 * sets drop duplicates, adding the same pair twice changes nothing, and a stop becomes a key only
 * once it has an edge.
 */
package com.torvivia.findbus.utils;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;

/**
 * Undirected graph of stop ids: two stops share an edge when one bus passes both. Gson writes it
 * to and reads it from JSON.
 */
public class Graph {

	/**
	 * Gson writes this field as {"map":{id:[neighbours]}}, so renaming it breaks reading saved and
	 * bundled graphs.
	 */
	private HashMap<String, LinkedHashSet<String>> map = new HashMap<String, LinkedHashSet<String>>();

	/** adds an edge both ways between two stops */
	public void addTwoWayVertex(String node1, String node2) {
		// The same node on both ends stores a single self-loop.
		addEdge(node1, node2);
		addEdge(node2, node1);
	}

	private void addEdge(String from, String to) {
		LinkedHashSet<String> adjacent = map.get(from);
		if (adjacent == null) {
			adjacent = new LinkedHashSet<String>();
			map.put(from, adjacent);
		}
		adjacent.add(to);
	}

	/** true when the two stops share an edge */
	public boolean isConnected(String node1, String node2) {
		// Every edge is stored both ways, so this check is symmetric and one lookup suffices.
		LinkedHashSet<String> adjacent = map.get(node1);
		return adjacent != null && adjacent.contains(node2);
	}

	/** the neighbours of a stop, empty for a stop the graph does not know */
	public LinkedList<String> adjacentNodes(String node) {
		LinkedHashSet<String> adjacent = map.get(node);
		if (adjacent == null) {
			return new LinkedList<String>();
		}
		// A copy, in edge insertion order, so changes made by the caller leave the graph as it
		// was.
		return new LinkedList<String>(adjacent);
	}
}
