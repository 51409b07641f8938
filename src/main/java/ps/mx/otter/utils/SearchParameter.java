/*
 * Bundles the inputs of a paged search: a criteria object of type T, optional start and end time
 * strings, and paging state held in a TurnPageContext. With useDatatables set, the first row comes
 * from the start offset; otherwise it comes from the context's page number. setGotoPage and
 * setLength write through to the context held at that moment, so a context swapped in later with
 * setTurnPageContext does not carry those values.
 */
package ps.mx.otter.utils;

import java.util.Date;

import ps.mx.otter.utils.date.DateUtil;

/**
 * <pre>
 * 查询各种条件DTO
 * T 查询对象
 * 包含：翻页，查询类型，查询项
 * </pre>
 */
public class SearchParameter<T> {
	/* 翻页组件 */
	private TurnPageContext turnPageContext = new TurnPageContext();
	
	private String startTime;
	private String endTime;
	
	/**是否使用dataTables组件*/
	private boolean useDatatables = false;
	/* 查询条件参数，不同的查询对应不同的property */
	private T entity;
	
	/**
	 * Requested page number, copied into the context's forward page by setGotoPage; the context's
	 * gotoPage reads only that copy.
	 */
	private int gotoPage;
	/** 每页显示的行数 ，适用于dataTables */
	private Integer length;
	/** 从第几条数据开始显示 ,start + length 为终止条件 */
	private Integer start;
	
	/**
	 * Appended to a date-only string so the end bound covers the whole last day, while STARTTIME
	 * opens the first day at midnight.
	 */
	private static final String ENDTIME = " 23:59:59";
	private static final String STARTTIME = " 00:00:00";
	
	private static final String START_DATE_TIME = "1900-01-01 00:00:00";
	
	public SearchParameter(T entity) {
		this.entity = entity;
	}
	
	public SearchParameter(){
	}
	/**
	 * 是否没有记录
	 * 
	 * @return 总记录数不大于0时为true
	 */
	public boolean noRows() {
		if (getTotalRows() <= 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * 计算当前页的起始行数
	 * 
	 * @return
	 */
	public int caculateFirstIndexForCurrentPage() {
		// dataTables mode takes the raw row offset from start instead of deriving it from the page
		// number, so start must be set before this is called.
		if (isUseDatatables()) {
			return start;
		}
		return turnPageContext.caculateFirstIndexForCurrentPage();
	}
	
	/**
	 * 返回每一页要显示的行数
	 * 
	 * @return
	 */
	public int rowsOfPerPage() {
		return turnPageContext.getRowsPerPage();
	}
	
	public void setRowsPerPage(int rows) {
		turnPageContext.setRowsPerPage(rows);
	}
	
	public void setEntity(T conditionParameter) {
		entity = conditionParameter;
	}
	
	public void gotoPage() {
		turnPageContext.gotoPage();
	}
	
	/**
	 * 同于在开始新的一个相同条件查询
	 */
	public void resetTurnPageContext() {
		turnPageContext.reset();
	}
	
	/**
	 * 设置总记录数
	 * 
	 * @param totalRows
	 */
	public void setTotalRows(int totalRows) {
		turnPageContext.setTotalRows(totalRows);
	}
	
	/**
	 * 返回总记录数
	 */
	public int getTotalRows() {
		return turnPageContext.getTotalRows();
	}
	
	public int getTotalPages() {
		return turnPageContext.getTotalPages();
	}
	
	public T getEntity() {
		return entity;
	}
	
	public TurnPageContext getTurnPageContext() {
		return turnPageContext;
	}
	
	public void setTurnPageContext(TurnPageContext turnPageContext) {
		this.turnPageContext = turnPageContext;
	}
	
	public int getGotoPage() {
		return gotoPage;
	}
	
	public void setGotoPage(int gotoPage) {
		this.gotoPage = gotoPage;
		// The context turns values of zero or below into 1, so getGotoPage can differ from the
		// page the context will move to.
		turnPageContext.setFordwardPage(gotoPage);
	}
	
	public Integer getLength() {
		return length;
	}
	
	public void setLength(Integer length) {
		this.length = length;
		// Length also becomes the context's rows per page, so page counts and page-based offsets
		// follow the dataTables page size.
		turnPageContext.setRowsPerPage(length);
	}
	
	public Integer getStart() {
		return start;
	}
	
	public void setStart(Integer start) {
		this.start = start;
	}
	
	/**
	 * 返回当前页
	 * 
	 * @return 当前页
	 */
	public int currentPage() {
		return turnPageContext.getCurrentPage();
	}
	
	/**
	 * 获取是否使用dataTables
	 * @return isUseDatatables 是否使用dataTables
	 */
	public boolean isUseDatatables() {
		return useDatatables;
	}
	
	/**
	 * 设置是否使用dataTables
	 * @param useDatatables the useDatatables to set
	 */
	public void setUseDatatables(boolean useDatatables) {
		this.useDatatables = useDatatables;
	}
	
	public String getStartTime() {
		return startTime;
	}
	
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	
	public String getEndTime() {
		return endTime;
	}
	
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	
	public Date getEndTimeByDate(){
		// Only a trimmed length of at least ten characters counts as a date, and the suffix is
		// appended to the untrimmed value; otherwise the end bound is the current moment.
		if(endTime != null && endTime.trim().length() > 9){
			return DateUtil.string2date(endTime + SearchParameter.ENDTIME, DateUtil.DATE_TIME_FORMAT);
		}else{
			return new Date();
		}
	}
	public Date getStartTimeByDate(){
		// Same length test as the end bound; a missing or short start falls back to the fixed
		// earliest start.
		if(startTime != null && startTime.trim().length() > 9){
			return DateUtil.string2date(startTime + SearchParameter.STARTTIME, DateUtil.DATE_TIME_FORMAT);
		}else{
			return DateUtil.string2date(SearchParameter.START_DATE_TIME, DateUtil.DATE_TIME_FORMAT);
		}
	}
}
