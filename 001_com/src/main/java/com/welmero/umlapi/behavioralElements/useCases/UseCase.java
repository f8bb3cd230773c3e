package com.welmero.umlapi.behavioralElements.useCases;

import java.util.Enumeration;
import java.util.Set;

/**
 * A use case classifier whose extend, include and extensionPoint ends are kept in step with the
 * other objects by UseCaseImpl.
 */
public interface UseCase extends com.welmero.umlapi.foundation.core.Classifier {

	public void addExtend(Extend _extend);

	public void removeExtend(Extend _extend);

	/**
		Gets the values of the UseCase association named extend.
	*/
	public Enumeration getExtendList();

	public void addInclude(Include _include);

	public void removeInclude(Include _include);

	/**
		Gets the values of the UseCase association named include.
	*/
	public Enumeration getIncludeList();

	public void addExtensionPoint(ExtensionPoint _extensionPoint);

	public void removeExtensionPoint(ExtensionPoint _extensionPoint);

	/**
		Gets the values of the UseCase association named extensionPoint.
	*/
	public Enumeration getExtensionPointList();

	/**
	 * Surrounding namespaces that are Subsystem or Class instances, as an unordered set.
	 */
	public Set specificationPath();

	/**
	 * Own extension points plus those of every UseCase ancestor, with no duplicates.
	 */
	public Set allExtensionPoints();
}
