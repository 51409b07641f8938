/*
 * Holds the paging state for a page-number model: total rows, rows per page, the current page, a
 * requested forward page, and the derived next and preceding pages. Every page change goes through
 * setCurrentPage, which clamps the page into range and recomputes next and preceding, keeping both
 * in step with currentPage. Totals must be set before moving pages, because the upper clamp reads
 * getTotalPages.
 */
package ps.mx.otter.utils;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <pre>
 * 封装翻页参数以及处理翻页逻辑<br>
 * </pre>
 */
public class TurnPageContext implements Serializable {
	public enum TURNPAGE_PARAMETER_NAMES {
		TurnPageContext("turnPageContext"), 
		FordwardParameterName("fordwardPage"), 
		Prev("prev"), 
		Next("next"), 
		CurrentPage("currentPage"), 
		TotalRows("totalRows"), 
		TotalPages("totalPages"),
		First("first"),
		End("end"),
		GotoPage("gotoPage");

		private String name;
		
		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
		
		TURNPAGE_PARAMETER_NAMES(String name){
			this.name = name;
		}
		
		public String value(){
			return name;
		}
	}
	
	/**
	 * Builds the dotted query parameter name turnPageContext.fordwardPage used in the generated
	 * paging links.
	 */
	public String getFordwardParameterName() {
		return new StringBuilder().append(
				TURNPAGE_PARAMETER_NAMES.TurnPageContext.getName()).append(".")
				.append(
				TURNPAGE_PARAMETER_NAMES.FordwardParameterName.getName()).toString();
	}

	private static final long serialVersionUID = -147317171L;
	private static final Logger logger = LoggerFactory
			.getLogger(TurnPageContext.class);
	private int currentPage = 0;

	private int totalRows;
	
	private int rowsPerPage = 15;

	private int fordwardPage = 1;

	private int nextPage;

	private int precedingPage;
	
	public TurnPageContext(){
		
	}
	/**
	 * Rows and page size are set before the page so the page is clamped against the real page
	 * count.
	 */
	public TurnPageContext(int totalRows,int rowsPerPage ,int currentPage) {
		setTotalRows(totalRows);
		setRowsPerPage(rowsPerPage);
		setCurrentPage(currentPage);
	}

	/**
	 * 构造函数
	 * @param currentPage 当前页数
	 */
	public TurnPageContext(int currentPage) {
		// With no totals yet the page count is 0, so only the lower clamp to 1 applies here.
		setCurrentPage(currentPage);
	}

	/**
	 * 前进至指定页
	 */
	public void gotoPage() {
		logger.debug("调用翻页,前往第 :{}页",getFordwardPage());
		// Call after setTotalRows so a forward page past the end is pulled back to the last page.
		setCurrentPage(getFordwardPage());
	}
	
	public void forward(){
		setCurrentPage(this.getCurrentPage() + 1);
	}
	
	public void back(){
		setCurrentPage(this.getCurrentPage() - 1);
	}
	
	/**
	 * 获取当前页数
	 * @return currentPage 当前页
	 */
	public int getCurrentPage() {
		return currentPage;
	}

	private void setCurrentPage(int currentPage) {
		logger.debug("set currentPage {}",currentPage);
		if (currentPage < 1)
			this.currentPage = 1;
		else if (currentPage > getTotalPages() && getTotalPages() > 0) {
			this.currentPage = getTotalPages();
			setFordwardPage(getTotalPages());
		} else {
			this.currentPage  = currentPage;
		}
		logger.debug("set currentPage compelet,currentPage value: {}",getCurrentPage());
		setNextPage(getCurrentPage());
		setPrecedingPage(getCurrentPage());
	}

	
	private void setNextPage(int nextPage) {
		logger.debug("set next page {}",nextPage);
		// The argument is only logged; next comes from currentPage. On or past the last page next
		// is totalPages + 1: 31 rows at 15 per page give 3 pages, so page 3 has next 4.
		if (this.currentPage >= getTotalPages())
			this.nextPage = getTotalPages()+1;
		else 
			this.nextPage = this.currentPage + 1;
		logger.debug("set next page compelet,nextPage value is: {}",this.nextPage);

	}
	
	public void setFordwardPage(int fordwardPage) {
		if(fordwardPage <= 0){
			this.fordwardPage = 1 ;
		}else{
			this.fordwardPage = fordwardPage;
		}
	}
	
	public int getTotalPages() {
		// Ceiling division: 31 rows at 15 per page give 31 % 15 = 1, so 2 + 1 = 3 pages; 30 rows
		// give 2; 0 rows give 0. rowsPerPage must be non-zero.
		return getTotalRows() % getRowsPerPage() == 0 ? getTotalRows()
				/ getRowsPerPage() : getTotalRows() / getRowsPerPage() + 1;
	}
	
	public int caculateFirstIndexForCurrentPage() {
		// Zero-based offset of the page's first row: page 3 at 15 per page starts at 30. Expects
		// currentPage of at least 1, which holds once any page has been set.
		int row = (getCurrentPage() - 1) * getRowsPerPage();
		logger.debug("计算当前页{}起始行号 {}",this.getCurrentPage(),row);
		return row;
	}
	
	public void reset(){
		setTotalRows(0);
		// Page 0 is clamped to 1; with totalRows already 0, next becomes 1 and preceding 0.
		setCurrentPage(0);
		setFordwardPage(1);
	}
	
	public int getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}

	public int getRowsPerPage() {
		return rowsPerPage;
	}
	public void setRowsPerPage(int rowsPerPage) {
		this.rowsPerPage = rowsPerPage;
	}

	public int getFordwardPage() {
		return fordwardPage;
	}

	public int getNextPage(){
		logger.debug("get next page {}",nextPage);
		return nextPage;
	}
	public int getPrecedingPage(){
		logger.debug("get Preceding page {}",precedingPage);
		return precedingPage;
	}

	private void setPrecedingPage(int precedingPage) {
		logger.debug("set preceding page {}",precedingPage);
		// After setCurrentPage, currentPage is at least 1, so page 1 gets preceding 0.
		if (this.currentPage > 0)
			this.precedingPage = this.currentPage - 1;
		else
			this.precedingPage = 0;
		logger.debug("set preceding page compelet,preceding value is: {}",this.precedingPage);
	}
	
}
