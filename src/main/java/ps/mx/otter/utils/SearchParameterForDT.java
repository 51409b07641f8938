/*
 * Always pages by the raw start offset and length, bypassing the useDatatables flag and the
 * page-number context.
 */
package ps.mx.otter.utils;

public class SearchParameterForDT<T> extends SearchParameter<T> {

	@Override
	public int caculateFirstIndexForCurrentPage() {
		return super.getStart();
	}

	@Override
	public int rowsOfPerPage() {
		return super.getLength();
	}

	
}
