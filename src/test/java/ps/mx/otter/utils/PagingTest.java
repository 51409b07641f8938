/*
 * Checks the paging helpers. TurnPageContext clamps a requested page into range and links its
 * neighbouring pages. SearchParameter moves to a page and resets. Its DataTables subclass takes
 * the offset and length directly. Search dates widen to whole days or fall back to defaults.
 */
package ps.mx.otter.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

import ps.mx.otter.exception.ApplicationException;
import ps.mx.otter.utils.date.DateUtil;

public class PagingTest {

	@Test
	public void turnPageContextClampsPagesAndLinksNeighbours() {
		// 31 rows at 15 a page makes 3 pages. Asking for page 9 clamps to page 3, whose first row
		// index is (3-1)*15 = 30. The next page still reads 4, one past the end.
		TurnPageContext past = new TurnPageContext(31, 15, 9);
		assertEquals(3, past.getCurrentPage());
		assertEquals(3, past.getFordwardPage());
		assertEquals(4, past.getNextPage());
		assertEquals(2, past.getPrecedingPage());
		assertEquals(30, past.caculateFirstIndexForCurrentPage());

		// Page 0 clamps up to page 1, so the preceding page is 0 and the first index is 0.
		TurnPageContext below = new TurnPageContext(31, 15, 0);
		assertEquals(1, below.getCurrentPage());
		assertEquals(2, below.getNextPage());
		assertEquals(0, below.getPrecedingPage());
		assertEquals(0, below.caculateFirstIndexForCurrentPage());
	}

	@Test
	public void searchParameterGoesToPageAndResets() {
		SearchParameter<Object> parameter = new SearchParameter<>();
		parameter.setTotalRows(31);
		parameter.setGotoPage(2);
		parameter.gotoPage();
		assertEquals(2, parameter.currentPage());
		// Page 2 starts at row (2-1)*15 = 15.
		assertEquals(15, parameter.caculateFirstIndexForCurrentPage());
		assertEquals(3, parameter.getTotalPages());

		// Resetting returns to page 1 and clears the row count.
		parameter.resetTurnPageContext();
		assertEquals(1, parameter.currentPage());
		assertTrue(parameter.noRows());

		// The DataTables variant uses start and length as given, so the first index is the start
		// offset rather than a multiple of the page size.
		SearchParameter<Object> dataTables = new SearchParameterForDT<>();
		dataTables.setStart(20);
		dataTables.setLength(10);
		assertEquals(20, dataTables.caculateFirstIndexForCurrentPage());
		assertEquals(10, dataTables.rowsOfPerPage());
	}

	@Test
	public void searchDatesCoverWholeDaysOrFallBack() {
		SearchParameter<Object> parameter = new SearchParameter<>();
		// Date-only bounds are widened: the start to midnight and the end to 23:59:59 of its day,
		// so the whole end day is included.
		parameter.setStartTime("2024-03-05");
		parameter.setEndTime("2024-03-06");
		assertEquals("2024-03-05 00:00:00", format(parameter.getStartTimeByDate()));
		assertEquals("2024-03-06 23:59:59", format(parameter.getEndTimeByDate()));

		// With no start, the lower bound falls back to a fixed midnight default. An end in
		// non-padded form is not used, and the bound falls back to the current time, which is
		// checked by bracketing it between two clock reads.
		parameter.setStartTime(null);
		parameter.setEndTime("2024-3-6");
		long before = System.currentTimeMillis();
		assertEquals("1900-01-01 00:00:00", format(parameter.getStartTimeByDate()));
		long end = parameter.getEndTimeByDate().getTime();
		assertTrue(end >= before && end <= System.currentTimeMillis());
	}

	@Test(expected = ApplicationException.class)
	public void unparsableDateRaisesApplicationException() {
		SearchParameter<Object> parameter = new SearchParameter<>();
		// Text that is not a date at all raises the unchecked ApplicationException instead of
		// giving a default.
		parameter.setStartTime("not a date");
		parameter.getStartTimeByDate();
	}

	private static String format(Date date) {
		return DateUtil.date2string(date, DateUtil.DATE_TIME_FORMAT);
	}
}
