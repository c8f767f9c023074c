/*
 * Exposes one HMS marker through the Gaia Marker interface so it can be read and changed from any
 * thread. Every getter and setter first checks ThreadUtils.isInUiThread. On the UI thread it
 * touches the marker directly. Otherwise, reads go through ThreadUtils.executeOnUiThread with a
 * Callable whose result is returned, and writes go through ThreadUtils.runOnUiThread with a
 * Runnable. Each setter records an updateMarker count in Statistics before dispatching, positions
 * cross over through HuaweiModelConverter and MapModelConverter, and equality delegates to the
 * wrapped marker.
 */
package com.huawei.gaia.map.mapkit.adapter;

import com.huawei.gaia.map.base.model.BitmapDescriptor;
import com.huawei.gaia.map.base.model.LatLng;
import com.huawei.gaia.map.base.model.Marker;
import com.huawei.gaia.map.base.utils.Statistics;
import com.huawei.gaia.map.base.utils.ThreadUtils;

import java.util.concurrent.Callable;

/**
 * Wraps an HMS marker as a Gaia {@link Marker}, running calls on the UI thread.
 */
public class MarkerAdapter implements Marker {
    /**
     * The one marker every call acts on; it is final, so the adapter never switches to another
     * marker.
     */
    private final com.huawei.hms.maps.model.Marker huaweiMarker;

    public MarkerAdapter(com.huawei.hms.maps.model.Marker marker) {
        this.huaweiMarker = marker;
    }

    /**
     * Static accessor that the anonymous Callables and Runnables use to reach the enclosing
     * adapter's marker.
     */
    public static com.huawei.hms.maps.model.Marker getHuaweiMarker(MarkerAdapter adapter) {
        return adapter.huaweiMarker;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MarkerAdapter)) {
            return false;
        }
        MarkerAdapter that = (MarkerAdapter) o;
        // Equality and hashCode both delegate to the wrapped marker, so two adapters created
        // separately for the same HMS marker are equal and hash alike.
        return this.huaweiMarker.equals(that.huaweiMarker);
    }

    @Override
    public float getAlpha() {
        if (ThreadUtils.isInUiThread()) {
            return this.huaweiMarker.getAlpha();
        }
        // The boxed Float is unboxed on return, so a null result would throw NullPointerException
        // here; the same holds for the Integer and Boolean getters below.
        return ThreadUtils.executeOnUiThread(new Callable<Float>() {
            @Override
            public Float call() throws Exception {
                return getHuaweiMarker(MarkerAdapter.this).getAlpha();
            }
        });
    }

    @Override
    public String getId() {
        if (ThreadUtils.isInUiThread()) {
            return this.huaweiMarker.getId();
        }
        return ThreadUtils.executeOnUiThread(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getHuaweiMarker(MarkerAdapter.this).getId();
            }
        });
    }

    @Override
    public LatLng getPosition() {
        if (ThreadUtils.isInUiThread()) {
            // The returned point carries the coordinate type LocationConfiguration assigns, with
            // its numbers as the marker stores them.
            return MapModelConverter.toLatLng(this.huaweiMarker.getPosition());
        }
        return ThreadUtils.executeOnUiThread(new Callable<LatLng>() {
            @Override
            public LatLng call() throws Exception {
                return MapModelConverter.toLatLng(getHuaweiMarker(MarkerAdapter.this).getPosition());
            }
        });
    }

    @Override
    public Object getTag() {
        if (ThreadUtils.isInUiThread()) {
            return this.huaweiMarker.getTag();
        }
        return ThreadUtils.executeOnUiThread(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                return getHuaweiMarker(MarkerAdapter.this).getTag();
            }
        });
    }

    @Override
    public String getTitle() {
        if (ThreadUtils.isInUiThread()) {
            return this.huaweiMarker.getTitle();
        }
        return ThreadUtils.executeOnUiThread(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getHuaweiMarker(MarkerAdapter.this).getTitle();
            }
        });
    }

    @Override
    public int getZ() {
        if (ThreadUtils.isInUiThread()) {
            // The HMS z-index is a float and the cast truncates toward zero: 2.7 becomes 2 and
            // -1.5 becomes -1.
            return (int) this.huaweiMarker.getZIndex();
        }
        return ThreadUtils.executeOnUiThread(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return (int) getHuaweiMarker(MarkerAdapter.this).getZIndex();
            }
        });
    }

    @Override
    public int hashCode() {
        // Matches equals, so adapters can serve as map keys or set entries.
        return this.huaweiMarker.hashCode();
    }

    @Override
    public void hideInfoWindow() {
        // Unlike the setters and showInfoWindow, hiding records no Statistics count.
        if (ThreadUtils.isInUiThread()) {
            this.huaweiMarker.hideInfoWindow();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiMarker(MarkerAdapter.this).hideInfoWindow();
                }
            });
        }
    }

    @Override
    public boolean isFlat() {
        if (ThreadUtils.isInUiThread()) {
            return this.huaweiMarker.isFlat();
        }
        return ThreadUtils.executeOnUiThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return getHuaweiMarker(MarkerAdapter.this).isFlat();
            }
        });
    }

    @Override
    public boolean isInfoWindowShown() {
        if (ThreadUtils.isInUiThread()) {
            return this.huaweiMarker.isInfoWindowShown();
        }
        return ThreadUtils.executeOnUiThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return getHuaweiMarker(MarkerAdapter.this).isInfoWindowShown();
            }
        });
    }

    @Override
    public boolean isVisible() {
        if (ThreadUtils.isInUiThread()) {
            return this.huaweiMarker.isVisible();
        }
        return ThreadUtils.executeOnUiThread(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return getHuaweiMarker(MarkerAdapter.this).isVisible();
            }
        });
    }

    @Override
    public void remove() {
        // Removal is not counted in Statistics either, and the adapter keeps its marker reference
        // afterwards.
        if (ThreadUtils.isInUiThread()) {
            this.huaweiMarker.remove();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiMarker(MarkerAdapter.this).remove();
                }
            });
        }
    }

    @Override
    public void setAlpha(final float alpha) {
        // The count is taken before the thread check, so each call is counted once from any
        // thread, whether or not the dispatched update has already run.
        Statistics.getInstance().add("updateMarker");
        if (ThreadUtils.isInUiThread()) {
            this.huaweiMarker.setAlpha(alpha);
        } else {
            // Off the UI thread, the new value is captured by the Runnable through the final
            // parameter and applied when the Runnable runs.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiMarker(MarkerAdapter.this).setAlpha(alpha);
                }
            });
        }
    }

    @Override
    public void setAnchor(final float anchorU, final float anchorV) {
        Statistics.getInstance().add("updateMarker");
        if (ThreadUtils.isInUiThread()) {
            // The HMS setter is setMarkerAnchor. The pair is passed as given, without the NaN
            // fallback that toHuaweiMarkerOptions applies when markers are built from options.
            this.huaweiMarker.setMarkerAnchor(anchorU, anchorV);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiMarker(MarkerAdapter.this).setMarkerAnchor(anchorU, anchorV);
                }
            });
        }
    }

    @Override
    public void setFlat(final boolean flat) {
        Statistics.getInstance().add("updateMarker");
        if (ThreadUtils.isInUiThread()) {
            this.huaweiMarker.setFlat(flat);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiMarker(MarkerAdapter.this).setFlat(flat);
                }
            });
        }
    }

    @Override
    public void setIcon(final BitmapDescriptor icon) {
        Statistics.getInstance().add("updateMarker");
        if (ThreadUtils.isInUiThread()) {
            // icon must be a BitmapDescriptorAdapter: any other implementation makes this cast
            // throw ClassCastException, and null makes the field read throw NullPointerException.
            BitmapDescriptorAdapter descriptorAdapter = (BitmapDescriptorAdapter) icon;
            this.huaweiMarker.setIcon(descriptorAdapter.huaweiDescriptor);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Off the UI thread, the cast happens inside the Runnable, so a wrong icon
                    // type fails on the UI thread rather than in the caller.
                    BitmapDescriptorAdapter descriptorAdapter = (BitmapDescriptorAdapter) icon;
                    getHuaweiMarker(MarkerAdapter.this).setIcon(descriptorAdapter.huaweiDescriptor);
                }
            });
        }
    }

    @Override
    public void setPosition(final LatLng position) {
        Statistics.getInstance().add("updateMarker");
        if (ThreadUtils.isInUiThread()) {
            // The position is reprojected by toHuaweiLatLng into the type LocationConfiguration
            // chooses, and a null position is passed on as null.
            this.huaweiMarker.setPosition(HuaweiModelConverter.toHuaweiLatLng(position));
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiMarker(MarkerAdapter.this).setPosition(HuaweiModelConverter.toHuaweiLatLng(position));
                }
            });
        }
    }

    @Override
    public void setRotation(final float rotation) {
        Statistics.getInstance().add("updateMarker");
        if (ThreadUtils.isInUiThread()) {
            this.huaweiMarker.setRotation(rotation);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiMarker(MarkerAdapter.this).setRotation(rotation);
                }
            });
        }
    }

    @Override
    public void setTag(final Object tag) {
        Statistics.getInstance().add("updateMarker");
        if (ThreadUtils.isInUiThread()) {
            // The tag is stored on the HMS marker itself, so getTag reads it back from there.
            this.huaweiMarker.setTag(tag);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiMarker(MarkerAdapter.this).setTag(tag);
                }
            });
        }
    }

    @Override
    public void setTitle(final String string) {
        Statistics.getInstance().add("updateMarker");
        if (ThreadUtils.isInUiThread()) {
            // A null or empty title is passed through unchanged, whereas toHuaweiMarkerOptions
            // skips empty titles.
            this.huaweiMarker.setTitle(string);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiMarker(MarkerAdapter.this).setTitle(string);
                }
            });
        }
    }

    @Override
    public void setVisible(final boolean isVisible) {
        Statistics.getInstance().add("updateMarker");
        if (ThreadUtils.isInUiThread()) {
            this.huaweiMarker.setVisible(isVisible);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiMarker(MarkerAdapter.this).setVisible(isVisible);
                }
            });
        }
    }

    @Override
    public void setZ(final int z) {
        Statistics.getInstance().add("updateMarker");
        if (ThreadUtils.isInUiThread()) {
            // The int z is widened to the float z-index, so calling setZ(3) and then getZ() gives
            // 3 back.
            this.huaweiMarker.setZIndex(z);
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiMarker(MarkerAdapter.this).setZIndex(z);
                }
            });
        }
    }

    @Override
    public void showInfoWindow() {
        // Counted under infoWindow, separately from the updateMarker count kept by the setters.
        Statistics.getInstance().add("infoWindow");
        if (ThreadUtils.isInUiThread()) {
            this.huaweiMarker.showInfoWindow();
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHuaweiMarker(MarkerAdapter.this).showInfoWindow();
                }
            });
        }
    }

    @Override
    public String toString() {
        // Includes the wrapped marker through its own toString.
        return "MapKitMarker{marker=" + this.huaweiMarker + "}";
    }
}
