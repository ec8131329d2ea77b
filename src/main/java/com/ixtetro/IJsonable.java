package com.ixtetro;

/**
 * Marks a bean that fastjson writes to and reads from JSON: cached in preferences, sent to the
 * cloud or passed between screens as a JSON extra.
 */
public interface IJsonable {
}
