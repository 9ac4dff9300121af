/*
 * Observable, serializable base for data-binding view models. Every convert overload forwards to a
 * per-instance DefaultConverter, so subclasses and bound layouts can format values through the
 * view model itself. checkString supplies a "--" placeholder for missing text.
 */
package com.garvifen.base.viewmodel;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.garvifen.base.common.Converter;
import com.garvifen.base.common.DefaultConverter;
import com.garvifen.base.model.IDataModel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * package: com.garvifen.base.viewmodel
 *
 **/
public class ViewModel<T extends IDataModel> extends BaseObservable
		implements Converter, IViewModel, Serializable {

	/**
	 * Uses the runtime class, so each subclass gets its own simple name rather than ViewModel.
	 */
	protected String TAG = getClass().getSimpleName();

	private DefaultConverter converter = new DefaultConverter();

	@Override
	public String convert(String str) {
		return converter.convert(str);
	}

	@Override public CharSequence convert(CharSequence str) {
		return converter.convert(str);
	}

	@Override
	public <E> String convert(E object) {
		return converter.convert(object);
	}

	@Override public String convert(byte b) {
		return converter.convert(b);
	}

	@Override public String convert(short s) {
		return converter.convert(s);
	}

	@Override public String convert(int i) {
		return converter.convert(i);
	}

	@Override public String convert(long l) {
		return converter.convert(l);
	}

	@Override public String convert(float f) {
		return converter.convert(f);
	}

	@Override public String convert(double d) {
		return converter.convert(d);
	}

	@Override public <E> List<E> convert(List<E> array) {
		return converter.convert(array);
	}

	@Override public <E> Set<E> convert(Set<E> array) {
		return converter.convert(array);
	}

	@Override public <K, V> Map<K, V> convert(Map<K, V> map) {
		return converter.convert(map);
	}

	/**
	 * Null and empty input both yield "--"; any other string, even whitespace only, is returned
	 * unchanged.
	 */
	public String checkString(String v) {
		return TextUtils.isEmpty(v) ? NULL : v;
	}

	/**
	 * Instance initializers run before any method can be called, so checkString never sees this
	 * field unset despite its later position.
	 */
	private final String NULL = "--";
}
