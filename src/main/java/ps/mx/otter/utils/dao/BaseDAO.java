package ps.mx.otter.utils.dao;

import java.util.List;
import java.util.function.Function;

import ps.mx.otter.utils.SearchParameter;

/**
 * 通用DAO接口,定义BaseDAO接口，BaseDAO是所有具体实体类DAO的父类，DAO不允许 <br>
 * DAO用户直接调用，所有用户只与业务逻辑层进行交互，所有与数据访问相关的类都
 * 类DAO的父类
 * @param <T>
 */
public interface BaseDAO<T> {

	/**
     * 分页查询系统中的指定对象信息，如果queryFuncToUse不为null,将调用自定义的SQL，而非框架默认的sql语句
     * @param searchParameter
     * @param queryFuncToUse
     * @param func2CalculateQueryCacheable
     * @return
     */
    public abstract List<T> searchEntityByPage(SearchParameter<T> searchParameter,
    		Function<SearchParameter<T>,? extends Object> queryFuncToUse,
    		Function<Void,Boolean> func2CalculateQueryCacheable);
}
