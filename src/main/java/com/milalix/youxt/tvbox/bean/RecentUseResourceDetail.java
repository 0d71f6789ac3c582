/*
 * Records one resource with the time it was used, and defines equality by resource id, so
 * collections treat two records of the same resource as one whatever their times.
 */
package com.milalix.youxt.tvbox.bean;

import java.io.Serializable;

public class RecentUseResourceDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private long useTime;
	private ResourceDetail resourceDetail;
	
	public RecentUseResourceDetail(long useTime,
			ResourceDetail resourceDetail) {
		super();
		this.useTime = useTime;
		this.resourceDetail = resourceDetail;
	}
	public long getUseTime() {
		return useTime;
	}
	public void setUseTime(long useTime) {
		this.useTime = useTime;
	}
	public ResourceDetail getResourceDetail() {
		return resourceDetail;
	}
	public void setResourceDetail(ResourceDetail resourceDetail) {
		this.resourceDetail = resourceDetail;
	}

	@Override
	public boolean equals(Object o) {
		if(o instanceof RecentUseResourceDetail){
			try {
				RecentUseResourceDetail ruresDetail = (RecentUseResourceDetail)o;
				// If a needed resource or id is null, the NullPointerException is caught and false
				// is returned; different ids fall through to identity comparison.
				if(ruresDetail.getResourceDetail().getResourceId()
						.equals(resourceDetail.getResourceId())){
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			
		}
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		// Matches equals: the same resource id gives the same hash, and without an id identity
		// hashing is used.
		if(resourceDetail != null && resourceDetail.getResourceId() != null){
			return resourceDetail.getResourceId().hashCode();
		}
		return super.hashCode();
	}

	

}
