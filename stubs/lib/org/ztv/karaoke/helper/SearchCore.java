// Stand-in for the outside helper library org.ztv (not served by any registry): only the members the launcher calls.
package org.ztv.karaoke.helper;

public final class SearchCore {

	private SearchCore() {
	}

	/** In the sorted a[from..to), the last index whose value is at most key; from - 1 if none. */
	public static int binariFind(int[] a, int key, int from, int to) {
		int lo = from, hi = to - 1, found = from - 1;
		while (lo <= hi) {
			int mid = (lo + hi) >>> 1;
			if (a[mid] <= key) {
				found = mid;
				lo = mid + 1;
			} else {
				hi = mid - 1;
			}
		}
		return found;
	}
}
