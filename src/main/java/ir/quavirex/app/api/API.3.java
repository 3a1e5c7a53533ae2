package ir.quavirex.app.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;

import ir.quavirex.app.R;
import ir.quavirex.app.activity.BuyGiftCardActivity;
import ir.quavirex.app.activity.CreditCardActivity;
import ir.quavirex.app.activity.CreditCardsActivity;
import ir.quavirex.app.activity.FactorActivity;
import ir.quavirex.app.activity.MainActivity;
import ir.quavirex.app.activity.ManageBankingActivity;
import ir.quavirex.app.activity.MetalActivity;
import ir.quavirex.app.builder.MainFunctions;
import ir.quavirex.app.builder.PrefSharedManager;
import ir.quavirex.app.builder.Toast;
import ir.quavirex.app.bus.UpdateEvent;
import ir.quavirex.app.model.ApiJS;
import ir.quavirex.app.model.CreditCard;
import ir.quavirex.app.model.GiftCard;
import ir.quavirex.app.model.Payment;
import ir.quavirex.app.model.Profile;
import ir.quavirex.app.model.Token;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps each backend endpoint in an asynchronous OkHttp call and routes the outcome to whichever
 * screen the held context is, chosen by instanceof checks. OkHttp runs these callbacks on a
 * background thread, not the main thread. Codes passed to errorGenerator: -100 when the request
 * itself fails in most calls, and -1000 for a non-2xx status or an unparseable body.
 */
public class API extends API_Helper {

  private PrefSharedManager sharedManager;
  private MainFunctions functions;
  private Context context;
  private Toast toast;

  public void payAuth() {
    startLoading();
    final String url = Config.BASE_API_URL_V4 + "main/authenticate/pay-auth/";
    final Token token = sharedManager.getToken();
    final ApiJS api = new ApiJS("pay-auth");
    Call call = clientBuilder().newCall(requestBuilder(url, token));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        errorGenerator(-100, api);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        try {
          // peekBody copies the body into memory without consuming the response, and
          // Long.MAX_VALUE puts no cap on its size. The body is parsed before the status check, so
          // a non-JSON error page lands in the catch rather than in the non-2xx branch.
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              endLoading();
              // Loading ends on success even when no url comes back, and in that case nothing else
              // happens.
              if (jsonObject.has("result") && jsonObject.getJSONObject("result").has("url")) {
                toast.toastWarning(context.getString(R.string.transfer_to_gate));
                new MainFunctions(context).openLink(jsonObject.getJSONObject("result").getString("url"));
              }
            } else {
              errorConfig(api);
            }
          } else {
            errorGenerator(-1000, api);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          errorGenerator(-1000, api);
        }
      }
    });
  }

  /**
   * When called from MainActivity this is a silent refresh. No loading indicator is shown, and
   * network, server-flag and parse errors are not reported. A non-2xx status still reaches
   * errorGenerator(-1000) there.
   */
  public void profile() {
    if (!(context instanceof MainActivity)) startLoading();
    final String url = Config.BASE_API_URL_V4 + "main/customer/my-profile/";
    final Token token = sharedManager.getToken();
    final ApiJS api = new ApiJS("my-profile");
    Call call = clientBuilder().newCall(requestBuilder(url, token));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        if (!(context instanceof MainActivity)) errorGenerator(0, api);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              Profile model = (Profile) functions.jsonToModel(jsonObject.getJSONObject("result"), Profile.class);
              api.setResult(model);
              // The parsed profile replaces the stored one, and only MainActivity then reapplies
              // configuration from it.
              sharedManager.setProfile(model);
              if (context instanceof MainActivity) {
                functions.updateConfig();
              }
            } else {
              if (!(context instanceof MainActivity)) errorConfig(api);
            }
          } else {
            errorGenerator(-1000, api);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          if (!(context instanceof MainActivity)) errorGenerator(-1, api);
        }
      }
    });
  }

  /**
   * Refreshes balances and points on the stored profile. As in profile(), errors stay silent when
   * the context is MainActivity.
   */
  public void getMinData() {
    final String url = Config.BASE_API_URL_V4 + "main/customer/min-data/";
    final Token token = sharedManager.getToken();
    final ApiJS api = new ApiJS("min-data");
    Call call = clientBuilder().newCall(requestBuilder(url, token));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        if (!(context instanceof MainActivity)) errorGenerator(0, api);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        try {
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              JSONObject result = jsonObject.getJSONObject("result");
              // getLong and getInt throw when a key is absent, so a partial result saves nothing
              // and falls into the catch.
              Profile profile = sharedManager.getProfile();
              profile.setGold(result.getLong("gold"));
              profile.setGiftGold(result.getLong("gold_gift"));
              profile.setSilver(result.getLong("silver"));
              profile.setSilverGift(result.getLong("silver_gift"));
              profile.setPrice(result.getInt("price"));
              profile.setPoint(result.getInt("point"));
              sharedManager.setProfile(profile);
              // The map uses optLong, where a missing key becomes 0. It also carries price and
              // equivalent-price keys that the profile does not store.
              HashMap<String, Long> data = new HashMap<>();
              data.put("gold", result.optLong("gold"));
              data.put("gold_gift", result.optLong("gold_gift"));
              data.put("gold_price", result.optLong("gold_price"));
              data.put("silver", result.optLong("silver"));
              data.put("silver_gift", result.optLong("silver_gift"));
              data.put("silver_price", result.optLong("silver_price"));
              data.put("point", result.optLong("point"));
              data.put("price", result.optLong("price"));
              data.put("gold_equivalent_price", result.optLong("gold_equivalent_price"));
              data.put("silver_equivalent_price", result.optLong("silver_equivalent_price"));
              // MainActivity receives the full map, and ManageBankingActivity receives only price
              // as an int. Any other context receives nothing.
              if (context instanceof MainActivity) {
                ((MainActivity) context).getEarnings(data, true);
              } else if (context instanceof ManageBankingActivity) {
                ((ManageBankingActivity) context).getEarnings(result.getInt("price"), 1);
              }
            } else {
              if (!(context instanceof MainActivity)) errorConfig(api);
            }
          } else {
            errorGenerator(-1000, api);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          if (!(context instanceof MainActivity)) errorGenerator(-1, api);
        }
      }
    });
  }

  /**
   * Sent without a token. Every failure path (network, server flag, non-2xx, parse) reports false
   * with an empty price, so no error toast ever comes from here.
   */
  public void getMetalPrice(final String metal) {
    final String url = Config.BASE_API_URL_V4 + "service/metal/calculate-metal-price/";
    FormBody.Builder builder = new FormBody.Builder().add("metal", metal);
    final ApiJS api = new ApiJS("calculate-metal-price");
    Call call = clientBuilder().newCall(requestBuilder(url, builder));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        if (context instanceof MetalActivity) {
          ((MetalActivity) context).getMetalPrice(false, "");
        } else if (context instanceof MainActivity) {
          ((MainActivity) context).getMetalPrice(false, metal, "");
        }
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              // MainActivity also receives the requested metal, and MetalActivity does not. The
              // price is passed on as the raw string from result.metal_price.
              if (context instanceof MetalActivity) {
                ((MetalActivity) context).getMetalPrice(true, jsonObject.getJSONObject("result").getString("metal_price"));
              } else if (context instanceof MainActivity) {
                ((MainActivity) context).getMetalPrice(true, metal, jsonObject.getJSONObject("result").getString("metal_price"));
              }
            } else {
              if (context instanceof MetalActivity) {
                ((MetalActivity) context).getMetalPrice(false, "");
              } else if (context instanceof MainActivity) {
                ((MainActivity) context).getMetalPrice(false, metal, "");
              }
            }
          } else {
            if (context instanceof MetalActivity) {
              ((MetalActivity) context).getMetalPrice(false, "");
            } else if (context instanceof MainActivity) {
              ((MainActivity) context).getMetalPrice(false, metal, "");
            }
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          if (context instanceof MetalActivity) {
            ((MetalActivity) context).getMetalPrice(false, "");
          } else if (context instanceof MainActivity) {
            ((MainActivity) context).getMetalPrice(false, metal, "");
          }
        }
      }
    });
  }

  /**
   * Precondition: context must be a MainActivity, because the cast below is unconditional.
   */
  public void getPayments() {
    final String url = Config.BASE_API_URL_V4 + "accounting/payment/payments/";
    final Token token = sharedManager.getToken();
    final ApiJS api = new ApiJS("payments");
    Call call = clientBuilder().newCall(requestBuilder(url, token));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        errorGenerator(-100, api);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              // The list is delivered only while walletFragment is attached. Otherwise a
              // successful result is dropped.
              if (((MainActivity) context).walletFragment.isAdded())
                ((MainActivity) context).walletFragment.onResult(100, api);
            } else {
              errorConfig(api);
            }
          } else {
            errorGenerator(-1000, api);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          errorGenerator(-1000, api);
        }
      }
    });
  }

  /**
   * Posts to the same URL as editCreditCard. The request differs only in having no item_id.
   */
  public void newCreditCard(CreditCard card) {
    startLoading();
    final String url = Config.BASE_API_URL_V4 + "accounting/bank-account/bank-account/";
    final Token token = sharedManager.getToken();
    FormBody.Builder builder = new FormBody.Builder()
            .add("card_number", card.cardNumber)
            .add("bank", card.bankEn);
    final ApiJS api = new ApiJS(builder, "bank-account");
    Call call = clientBuilder().newCall(requestBuilder(url, token, builder));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        errorGenerator(-100, api);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              endLoading();
              // Only CreditCardActivity is notified. Other contexts just see loading end.
              if (context instanceof CreditCardActivity) {
                ((CreditCardActivity) context).onResult(100, api);
              }
            } else {
              errorConfig(api);
            }
          } else {
            errorGenerator(-1000, api);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          errorGenerator(-1000, api);
        }
      }
    });
  }

  /**
   * item_id carries the card's id. Apart from that field, the form is identical to newCreditCard.
   */
  public void editCreditCard(CreditCard card) {
    startLoading();
    final String url = Config.BASE_API_URL_V4 + "accounting/bank-account/bank-account/";
    final Token token = sharedManager.getToken();
    FormBody.Builder builder = new FormBody.Builder()
            .add("item_id", String.valueOf(card.id))
            .add("card_number", card.cardNumber)
            .add("bank", card.bankEn);
    final ApiJS api = new ApiJS(builder, "bank-account");
    Call call = clientBuilder().newCall(requestBuilder(url, token, builder));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        errorGenerator(-100, api);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              endLoading();
              if (context instanceof CreditCardActivity) {
                ((CreditCardActivity) context).onResult(100, api);
              }
            } else {
              errorConfig(api);
            }
          } else {
            errorGenerator(-1000, api);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          errorGenerator(-1000, api);
        }
      }
    });
  }

  /**
   * Here the card's id goes under "id", not "item_id" as in editCreditCard.
   */
  public void removeCreditCard(CreditCard card) {
    startLoading();
    final String url = Config.BASE_API_URL_V4 + "accounting/bank-account/remove-bank-account/";
    final Token token = sharedManager.getToken();
    FormBody.Builder builder = new FormBody.Builder()
            .add("id", String.valueOf(card.id));
    final ApiJS api = new ApiJS(builder, "remove-bank-account");
    Call call = clientBuilder().newCall(requestBuilder(url, token, builder));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        errorGenerator(-100, api);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              endLoading();
              // Only CreditCardsActivity is notified of the removal.
              if (context instanceof CreditCardsActivity) {
                ((CreditCardsActivity) context).onResult(100, api);
              }
            } else {
              errorConfig(api);
            }
          } else {
            errorGenerator(-1000, api);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          errorGenerator(-1000, api);
        }
      }
    });
  }

  public void getCreditCards() {
    final String url = Config.BASE_API_URL_V4 + "accounting/bank-account/bank-accounts/";
    final Token token = sharedManager.getToken();
    final ApiJS api = new ApiJS("bank-accounts");
    Call call = clientBuilder().newCall(requestBuilder(url, token));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        errorGenerator(-100, api);
      }

      @Override
      public void onResponse(Call call, Response response) {
        try {
          ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
          JSONObject jsonObject = new JSONObject(responseBody.string());
          if (response.isSuccessful()) {
            api.result(jsonObject);
            if (api.isSuccess()) {
              // The cards come from result.accounts. An empty array gives an empty list.
              List<CreditCard> model = (List<CreditCard>) functions.jsonToListModel(jsonObject.getJSONObject("result").getJSONArray("accounts"), new TypeToken<List<CreditCard>>() {
              }.getType());
              api.setResult(model);
              // CreditCardsActivity gets the list directly. Any other screen receives it through
              // EventBus as UpdateEvent(1), and only subscribers registered at the moment of
              // posting see it.
              if (context instanceof CreditCardsActivity) {
                ((CreditCardsActivity) context).onResult(100, api);
              } else {
                UpdateEvent event = new UpdateEvent(1);
                event.onResult(100, api);
                EventBus.getDefault().post(event);
              }
            } else {
              errorConfig(api);
            }
          } else {
            errorGenerator(-1000, api);
          }
        } catch (JSONException | IOException e) {
          e.printStackTrace();
          errorGenerator(-1000, api);
        }
      }
    });
  }

  /**
   * Uses StartLoading and EndLoading rather than the lowercase helpers used by the other calls.
   */
  public void newGiftCard(GiftCard model) {
    StartLoading();
    final String url = Config.BASE_API_URL_V4 + "service/gift-card/gift-card/";
    final Token token = sharedManager.getToken();
    FormBody.Builder builder = new FormBody.Builder()
            .add("type", model.type)
            .add("value", model.value)
            .add("message", model.message)
            .add("color", model.color)
            .add("design", model.design)
            .add("pattern", model.pattern);
    final ApiJS api = new ApiJS("gift-card");
    api.setInput(builder);
    Call call = clientBuilder().newCall(requestBuilder(url, token, builder));
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        errorGenerator(-100, api);
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // Loading ends as soon as any response arrives, before the status or the body is checked.
        // Only JSONException is caught below. An IOException from reading the body propagates out
        // of onResponse.
        EndLoading();
        if (response.isSuccessful()) {
          try {
            ResponseBody responseBody = response.peekBody(Long.MAX_VALUE);
            JSONObject jsonObject = new JSONObject(responseBody.string());
            api.result(jsonObject);
            if (api.isSuccess()) {
              // Branches are tried in order: a gateway url wins, then a payment record, then any
              // other result. With no "result" key at all, nothing happens after the success
              // check.
              if (jsonObject.has("result") && jsonObject.getJSONObject("result").has("url")) {
                toast.toastWarning(context.getString(R.string.transfer_to_gate));
                new MainFunctions(context).openLink(jsonObject.getJSONObject("result").getString("url"));
              } else if (jsonObject.has("result") && jsonObject.getJSONObject("result").has("payment")) {
                toast.toastSuccess(api.getMsg());
                // Absent payment fields fall back to 0 or the empty string through the opt*
                // getters.
                JSONObject paymentObject = jsonObject.getJSONObject("result").optJSONObject("payment");
                final Payment payment = new Payment();
                payment.setId(paymentObject.optInt("id"));
                payment.setAmount(paymentObject.optInt("amount"));
                payment.setCommission(paymentObject.optInt("commission"));
                payment.setCreateTime(paymentObject.optLong("create_time"));
                payment.setDesc(paymentObject.optString("desc"));
                payment.setEditTime(paymentObject.optLong("edittime"));
                payment.setGateId(paymentObject.optInt("gateway_id"));
                payment.setPayKind(paymentObject.optInt("payment_kind"));
                payment.setPayTime(Long.valueOf(paymentObject.optLong("pay_time")));
                payment.setPrice(paymentObject.optInt("price"));
                payment.setStatus(paymentObject.optInt("status"));
                payment.setTitle(paymentObject.optString("title"));
                payment.setAuthority(paymentObject.optString("authority"));
                ((Activity) context).runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    // Runs through runOnUiThread because this callback is on an OkHttp thread. The
                    // payment reaches FactorActivity through the static field rather than the
                    // intent, and it is assigned before startActivity.
                    FactorActivity.PAYMENT = payment;
                    context.startActivity(new Intent(context, FactorActivity.class));
                    ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
                  }
                });
              } else if (jsonObject.has("result")) {
                // The context is assumed to be a BuyGiftCardActivity, because the cast below is
                // unchecked.
                toast.toastSuccess(api.getMsg());
                ((BuyGiftCardActivity) context).getResult("gift-card", api);
              }
            } else {
              errorConfig(api);
            }
          } catch (JSONException e) {
            e.printStackTrace();
            errorGenerator(-1000, api);
          }
        } else {
          errorGenerator(-1000, api);
        }
      }
    });
  }
}
