package apistub;

/**
 * Stand-in for the app's server (API stand-in, test code): registers the endpoints of the loads,
 * waybills, settlement and complaints, wallet, trucks and drivers areas, which share one AreaData.
 * Each runs under the Store's lock.
 */
public final class AreasApi {
    /** An endpoint of these areas. */
    interface Fn {
        Object run(AreaData d, Req r) throws ApiError;
    }

    private AreasApi() {
    }

    public static void register(ApiServer s) {
        AreaData d = new AreaData(s);
        s.store.balance = a -> {
            synchronized (s.store) {
                d.load();
                return AreaData.money(d.balance(a.id));
            }
        };
        SupplyApi.register(s, d);
        WaybillApi.register(s, d);
        SettleApi.register(s, d);
        WalletApi.register(s, d);
        FleetApi.register(s, d);
    }

    static void on(ApiServer s, AreaData d, String path, Fn fn) {
        s.on(path, r -> {
            synchronized (s.store) {
                d.load();
                return fn.run(d, r);
            }
        });
    }
}
