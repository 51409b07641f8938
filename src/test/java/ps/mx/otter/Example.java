/*
 * Runnable demo that prints the MD5 of a word, moves a pager of 31 rows to page 3 and prints its
 * position, then prints a success message.
 */
package ps.mx.otter;

import ps.mx.otter.utils.SearchParameter;
import ps.mx.otter.utils.digest.DigestTool;
import ps.mx.otter.utils.digest.DigestToolMD5;
import ps.mx.otter.utils.message.Message;

/**
 * README中的示例：计算摘要、翻页、输出结果消息
 */
public class Example {

	public static void main(String[] args) {
		DigestTool md5 = new DigestToolMD5();
		System.out.println("MD5(otter) = " + md5.generateDigest("otter", null));

		SearchParameter<Object> parameter = new SearchParameter<>();
		parameter.setTotalRows(31);
		parameter.setGotoPage(3);
		// gotoPage applies the requested page. With 31 rows at the default 15 a page there are 3
		// pages, so page 3 is the last and its first row index is 30.
		parameter.gotoPage();
		System.out.println("page " + parameter.currentPage() + " of " + parameter.getTotalPages()
				+ ", first row " + parameter.caculateFirstIndexForCurrentPage()
				+ ", " + parameter.rowsOfPerPage() + " rows a page");

		Message message = Message.createSuccessMessage();
		System.out.println("message: flag " + message.getFlag() + ", " + message.getMessage());
	}
}
