/*
 * Holds one user's account and settings data as decoded by Gson. Each constructor property is
 * filled from the JSON key named in its @SerializedName annotation, not from its own name: "Biuid"
 * fills homeId, and "BiuDailyStars" fills DailyRewards. Every parameter has a default, so Kotlin
 * also generates a no-argument constructor; Gson can start from it, and any key missing from the
 * JSON keeps its default. The keys "Biuinvite_id" and "BiuInviteID" fill two separate fields. As a
 * data class with var properties, its equals, hashCode and copy cover all of these fields and
 * change whenever a field is reassigned.
 */
package com.valsaza.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 用户信息实体
 */

data class BMUserInfoBean(
    @SerializedName("BiuUSDExchangRate") var USDExchangRate: String = "",   // 美元汇率
    @SerializedName("Biuaf_ads_config") var af_ads_config: String = "",
    @SerializedName("Biuaf_island_config") var af_island_config: String = "",
    @SerializedName("BiuMonetaryUnit") var monetaryUnit: String = "$",             // 货币单位
    @SerializedName("Biuinvite_id") var InviteId: Long = 0,
    @SerializedName("BiuSendEvaluate") var sendEvaluate: Int = 0,
    @SerializedName("BiuInviteID") var InviteID: Long = 0,
    @SerializedName("BiuFBCustomerServiceNumber") var FBCustomerServiceNumber: String = "",    // fb客服电话
    @SerializedName("BiuMoneyLock") var MoneyLock: Float? = 0f,
    @SerializedName("BiuVIPLevel") var VIPLevel: Long = 0,                            // 会员等级
    @SerializedName("BiuUpdateVersionRewardGold") var UpdateVersionRewardGold: Long = 0,      // 更新版本奖励的金币数
    @SerializedName("Biumoney") var money: Float = 0f,                             //账号现金余额
    @SerializedName("Biugold") var gold: Long = 0,                                    //账号金币余额
    @SerializedName("Biulevel") var level: Int = 0,                                   //等级
    @SerializedName("Biuavatar") var avatar: String = "",                            //头像地址
    @SerializedName("Biunickname") var nickname: String = "",                          //昵称
    @SerializedName("BiuOfflineReward") var offlineReward: Int = 0,
    @SerializedName("BiuOfflineRewardBase") var offlineRewardBase: Int = 0,
    @SerializedName("BiuOfflineRewardHigh") var offlineRewardHigh: Int = 0,
    @SerializedName("BiuGoldPrice") var GoldPrice: Long = 0,
    @SerializedName("BiuBanknote1") var Banknote1: Long = 0,
    @SerializedName("BiuMaxWithdrawalTimesPerDay") var MaxWithdrawalTimesPerDay: Int = 0,         // 单人每天可提现的次数
    @SerializedName("BiuRewardPerPerson") var rewardPerPerson: Long = 0,
    @SerializedName("BiuInvitationLevelReward") var InvitationLevelReward: String = "",
    @SerializedName("Biushare_url") var share_url: String = "",                           //分享链接
    @SerializedName("BiuWithdrawMoney") var WithdrawMoney: Float = 0f,                      // 提现金额
    @SerializedName("BiuBroadcastMinCash") var BroadcastMinCash: Float = 0f,                   //广播词提现金额最小值
    @SerializedName("BiuUpdateSwitch") var updateSwitch: Int = 0,                        //更新版本功能开关
    @SerializedName("BiuVersionUpgradeDesc") var versionUpgradeDesc: String = "",              //版本升级描述
    @SerializedName("BiuVersionUpgradeDesc2") var versionUpgradeDesc2: String = "",              //版本升级描述2
    @SerializedName("BiuLatestVersion") var latestVersion: String = "",                    //最新版本
    @SerializedName("BiuMustUpdateVersionStatus") var mustUpdateVersionStatus: Int = 0,             //必要更新版本状态
    @SerializedName("BiuReviewVersion") var ReviewVersion: Int = 0,                       //评论版本
    @SerializedName("BiuDefaultLinkGroup") var DefaultLinkGroup: String = "",                  //默认联系组
    @SerializedName("BiuDefaultLinkGroupType") var DefaultLinkGroupType: String = "",             //默认链接组类型
    @SerializedName("BiuInteractTime") var InteractTime: Int = 0,                        //互动时间
    @SerializedName("BiuLinkOrder1") var LinkOrder1: Int = 0,                          //连接顺序1
    @SerializedName("BiuLinkOrder2") var LinkOrder2: Int = 0,                          //连接顺序2
    @SerializedName("BiuInteractionGoldMaxTimes") var InteractionGoldMaxTimes: Int = 0,              //交互金币最大次数
    @SerializedName("JsBridgeDisabled") var JsBridgeDisabled: Int = 0,                     //Js桥接禁用
    @SerializedName("BiuInteractStars") var InteractStars: Int = 0,                        //互动星数
    @SerializedName("BiuGetEnergyTimes") var GetEnergyTimes: Int = 0,                       //获取能量次数
    @SerializedName("BiuGetEnergyNumber") var GetEnergyNumber: Int = 0,                     //获取能量数量
    @SerializedName("BiuFullVideoIdFinal") var fullVideoIdFinal: VideoId? = VideoId(),                 //最终全视频ID
    @SerializedName("BiuMaxVideoAd") var MaxVideoAd: Int = 0,                             //最大视频广告
    @SerializedName("BiuVideoIdFinal") var videoIdFinal: VideoId? = VideoId(),                        //最终视频ID
    @SerializedName("Biugoogle_block_at") var google_block_at: Long = 0,                          //谷歌阻止
    @SerializedName("Biucountry") var country: Int = 0,                               //国家
    @SerializedName("Biuid") var homeId: Long = 0,                                    //用户ID
    @SerializedName("Biulogin_type") var loginType: String = "",                              //登录类型
    @SerializedName("BiuProbabilitySpecialEvents") var ProbabilitySpecialEvents: Int = 0,     //特殊事件概率
    @SerializedName("BiuDailyStars") var DailyRewards: Int = 0,                            //每日星
    @SerializedName("BiuMaxEnergy") var MaxEnergy: Int = 0,                               //最大能量
    @SerializedName("BiuEnergyInterval") var AddEnergyInterval: Int = 0,                        //能量间隔
    @SerializedName("BiuBindingReward") var BindingReward: Long = 0,                          //绑定奖励
    @SerializedName("BiuRobStatus") var robStatus: Int = 0,
    @SerializedName("Biudiamond") var diamond: Long = 0,                              //钻石数
    @SerializedName("BiuAchievementStars") var AchieveCash: Long = 0,                     //成就之星
    @SerializedName("BiuPointRaceCash") var PointRaceCash: Long = 0,                        //积分比赛现金
    @SerializedName("BiuVIPCash") var VIPCash: Long = 0,                             //会员现金
    @SerializedName("BiuCirculateLevel") var CirculateLevel: Int = 0,                       //循环级别
    @SerializedName("BiuInvitationCodeReward") var InvitationCodeReward: Int = 0,               //邀请码奖励
    @SerializedName("BiuLevelStar") var CutLevelStar: String = "",                      //级别之星
    @SerializedName("BiuGetPointsStars") var GetPointsStars: Int = 0,                    //获取积分之星
    @SerializedName("BiuGetPointsFriends") var GetPointsFriends: Int = 0,                  //获得积分好友
    @SerializedName("BiuVIPUpGradeFriends") var VIPUpGradeFriends: String = "",  // VIP 升级好友
    @SerializedName("BiuCashAmount") var CashAmount: Int = 0,                         // 现金金额
    @SerializedName("BiuRestartFriends") var RestartFriends: Int = 0,                    // 重启好友
    @SerializedName("BiuFreeRestartTimes") var FreeRestartTimes: Int = 0,                  // 免费重启次数
    @SerializedName("BiuIx1") var Ix1: Int = 0,                                         // ix1
    @SerializedName("BiuIx2") var Ix2: Float = 0f,                          // ix2
    @SerializedName("BiuIndexPop") var IndexPop: Int = 0,                               // 索引弹出
    @SerializedName("BiuLevelTime") var LevelTime: Int = 0,                             // 级别时间
    @SerializedName("BiuInvincibleLevel") var BiuInvincibleLevel: String = "",                   // 无敌等级
    @SerializedName("BiuButtonShowGold") var BiuButtonShowGold: Long = 0,                            // 按钮显示金币
    @SerializedName("BiuRewardCashPerPerson") var BiuRewardCashPerPerson: Float = 0f,                    // 奖励人均现金
    @SerializedName("BiuLevelBoxRewards") var BiuLevelBoxRewards: Long = 0,                     // 级别盒子奖励
    @SerializedName("BiuLevelBoxDiamond") var BiuLevelBoxDiamond: Long = 0,                    // 级别盒子钻石
    @SerializedName("BiuLevelRewards") var BiuLevelRewards: Float = 0f,                   // 级别奖励
    @SerializedName("BiuInteractActive") var BiuInteractActive: Long = 0,                    // 交互活动
    @SerializedName("BiuTotalActiveRewards") var BiuTotalActiveRewards: Long = 0,                  // 总活动奖励
    @SerializedName("BiuSkin") var Skin: String = "",                                   // 皮肤
    @SerializedName("BiuSkin2") var Skin2: String = "",                                  // 皮肤
    @SerializedName("BiuLevelProp") var LevelProp: Int = 0,                              // 级别道具
    @SerializedName("BiuSmashingCansGolds") var SmashingCansGolds: Long = 0,                    // 砸罐金币
    @SerializedName("BiuFirstGift") var FirstGift: Long = 0,                           // 第一份礼物
    @SerializedName("BiuSmashingCansNewTimes") var SmashingCansNewTimes: Int = 0,                 // 砸罐新次数
    @SerializedName("BiuBrokenGold") var BrokenGold: Float = 0f,                  // 破碎金
    @SerializedName("BiuMaxRewardTimes") var BiuMaxRewardTimes: Int = 0,                        // 最大奖励次数
    @SerializedName("BiuInvitationLevel") var BiuInvitationLevel: Int = 0,                        // 邀请等级
    @SerializedName("BiuLevelProp2") var BiuLevelProp2: Int = 0,                             // 等级道具2
    @SerializedName("BiuUid") var BiuUid: String = "",                              //UID 唯一标识
    @SerializedName("BiuInteractReward") var BiuInteractReward: Float = 0f,                       // 互动奖励
    @SerializedName("BiuInteractReward2") var BiuInteractReward2: Float = 0f,                      // 互动奖励2
    @SerializedName("BiuSignCash") var BiuSignCash: Float = 0f,                           // 签到金额
    @SerializedName("BiuUnionTotalCash") var BiuUnionTotalCash: Float = 0f,                    // 联盟总现金
    @SerializedName("BiuTaskTotalGold") var BiuTaskTotalGold: Long = 0,                    // 任务总金币
) : Serializable {
    // The companion object holds only the serialization constant below. Kotlin compiles a private
    // const val in a companion to a private static final field on BMUserInfoBean itself, which is
    // where Java serialization looks for it.
    companion object {
        /**
         * Java serialization compares this number when it reads an object back and throws
         * InvalidClassException on a mismatch. Fixing it at 1 stops the JVM from deriving a value
         * from the class shape, so data written before properties were added or removed can still
         * be read. Fields missing from that data get Java defaults (0, null, false) rather than
         * the Kotlin defaults above, because deserialization does not run this constructor.
         * Writing an instance also needs any non-null VideoId in fullVideoIdFinal or videoIdFinal
         * to be serializable, otherwise the write fails with NotSerializableException.
         */
        private const val serialVersionUID: Long = 1L
    }
}
