/*
 * Declares an empty interface with no members, usable only as a type marker.
 */
package ps.mx.otter.utils.json;

public interface BaseView
{
}
